/*
 * Tracks a chat record's snap state in bits of its flag field, and maps the record's stored type
 * to the type the popup shows. Each flag change returns a modified copy and leaves the receiver
 * unchanged. The two masks are private to this file.
 */
@file:JvmName("DecryptPopupViewModelKt")

package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.file.ContentJsonType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.file.ViewFileType

/**
 * Undoes readSnapMsg. For a flag of 1 shl 30 (1073741824) the result is 8, so hasReadSnapMsg
 * becomes false. Bit 29 is left as it was.
 */
internal fun ChatRecord.snapped(): ChatRecord {
    // sets bit 3 and clears the read bit
    return copy(
        flag = (flag or 8) and CHAT_RECORD_READ_MASK.inv()
    )
}

/**
 * Sets only bit 30, so calling it twice gives the same flag.
 */
fun ChatRecord.readSnapMsg(): ChatRecord {
    return copy(
        flag = flag or CHAT_RECORD_READ_MASK
    )
}

/**
 * Sets bit 29, which isSnapIntervalTriggered reads back.
 */
internal fun ChatRecord.triggerSnapInterval(): ChatRecord {
    return copy(
        flag = flag or CHAT_RECORD_BEGIN_SNAP_INTERVAL_MASK
    )
}

val ChatRecord.hasReadSnapMsg: Boolean
    get() = (flag and CHAT_RECORD_READ_MASK) != 0

internal val ChatRecord.isSnapIntervalTriggered: Boolean
    get() = (flag and CHAT_RECORD_BEGIN_SNAP_INTERVAL_MASK) != 0

val ChatRecord.fileType: ViewFileType
    get() = when (type) {
        FileType.TEXT -> ViewFileType.TEXT
        FileType.VOICE -> ViewFileType.VOICE
        FileType.IMAGE -> ViewFileType.IMAGE
        FileType.VIDEO -> ViewFileType.VIDEO
        FileType.VOIP -> ViewFileType.VOIP
        FileType.VIDEO_CALL -> ViewFileType.VIDEO_CALL
        FileType.CRYPTO_TASK -> ViewFileType.CRYPTO_TASK
        FileType.UNKNOWN -> ViewFileType.UNKNOWN
        // Looks only at the first JSON-typed content entry. If there is no such entry, or its JSON
        // kind is UNKNOWN, the result is UNKNOWN.
        FileType.JSON -> when (contents.find { it.type == FileType.JSON }
            ?.contentJsonType) {
            null, ContentJsonType.UNKNOWN -> ViewFileType.UNKNOWN
            ContentJsonType.CONTACT_CARD -> ViewFileType.CONTACT_CARD
            ContentJsonType.GROUP_CREATE,
            ContentJsonType.GROUP_NAME_MODIFY,
            ContentJsonType.GROUP_AVATAR_MODIFY,
            ContentJsonType.TEAM_TRANSFERRED -> ViewFileType.HINT_MSG
        }
        // A null file name is classified as an empty string. Audio files are shown as VIDEO.
        FileType.FILE -> when (fileName.orEmpty().fileNameToFileType()) {
            InnerFileType.AUDIO, InnerFileType.VIDEO -> ViewFileType.VIDEO
            InnerFileType.IMAGE -> ViewFileType.IMAGE
            InnerFileType.TXT,
            InnerFileType.DOC,
            InnerFileType.XLS,
            InnerFileType.PPT,
            InnerFileType.PDF,
            InnerFileType.ZIP,
            InnerFileType.APK,
            InnerFileType.OTHER -> ViewFileType.FILE
        }
    }

private const val CHAT_RECORD_BEGIN_SNAP_INTERVAL_MASK = 1 shl 29
private const val CHAT_RECORD_READ_MASK = 1 shl 30
