/*
 * Lists the view categories for messages. isIMType defaults to true and is false for the call,
 * hint, crypto-task and unknown entries.
 */
package com.renvitro.ime.data.cross.file

/**
 * 文件视图类型
 */
enum class ViewFileType(val isIMType: Boolean = true) {
    TEXT(),
    FILE(),
    VOICE(),
    IMAGE(),
    VIDEO(),
    VOIP(false),
    VIDEO_CALL(false),
    CONTACT_CARD(),
    HINT_MSG(false),
    CRYPTO_TASK(false),
    UNKNOWN(false),
}
