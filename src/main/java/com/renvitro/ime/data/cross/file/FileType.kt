/*
 * Converts a stored integer code into a FileType. isFile is true only for FILE, VOICE, IMAGE and
 * VIDEO, and isPureText is true only for TEXT and JSON; both flags default to false.
 */
package com.renvitro.ime.data.cross.file

enum class FileType(
    val number: Int,
    val isFile: Boolean = false,
    val isPureText: Boolean = false
) {
    TEXT(0, isPureText = true),     // 纯文本
    FILE(1, true),                  // 文件（程序安装包、办公文件、其他格式文件）
    VOICE(2, true),                 // 语音
    IMAGE(3, true),                 // 图片
    VIDEO(4, true),                 // 视频
    VOIP(5),                        // VOIP
    VIDEO_CALL(6),                  // 视频通话
    JSON(7,isPureText = true),                      // json消息
    CRYPTO_TASK(14),              // 加密任务消息
    UNKNOWN(15);

    companion object {
        fun fromNumber(number: Int): FileType {
            // Codes 13 and 14 are checked before the when. Code 13 has no constant of its own and
            // becomes FILE. Code 14 is handled here because CRYPTO_TASK is not among the when
            // branches.
            if (number == FileTypeConstant.UP_DOWNLOAD_TYPE) {
                return FILE                                     // 上传编号13转为FILE文件
            } else if (number == FileTypeConstant.CRYPTO_TASK) {
                return CRYPTO_TASK
            }
            // Any code not matched here, including 15, falls through to UNKNOWN.
            return when (number) {
                TEXT.number -> TEXT
                FILE.number -> FILE
                VOICE.number -> VOICE
                IMAGE.number -> IMAGE
                VIDEO.number -> VIDEO
                VOIP.number -> VOIP
                VIDEO_CALL.number -> VIDEO_CALL
                JSON.number -> JSON
                else -> UNKNOWN
            }
        }
    }
}
