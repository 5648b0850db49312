/*
 * Holds the raw integer file-type codes that FileType.fromNumber matches, plus the visible subset
 * written as a parenthesized, comma-separated list.
 */
package com.renvitro.ime.data.cross.file

/**
 * 文件类型
 */
object FileTypeConstant {
    const val TEXT = 0
    const val FILE = 1
    const val VOICE = 2
    const val IMAGE = 3
    const val VIDEO = 4
    const val VOIP = 5
    const val VIDEO_CALL = 6
    const val JSON = 7
    /**
     * Has no FileType entry of its own; fromNumber maps it to FILE.
     */
    const val UP_DOWNLOAD_TYPE = 13
    const val CRYPTO_TASK = 14
    const val UNKNOWN = 15

    // 可视化的文件类型：文本，文件，语音，图片，视频，json
    const val VISUALIZED_FILE_TYPES = "(${TEXT},${FILE},${VOICE},${IMAGE},${VIDEO},${JSON})"
}
