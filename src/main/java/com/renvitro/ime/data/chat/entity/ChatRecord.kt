package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.chat.entity.ChatRecordConstant.IS_AT_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.LOCAL_READ_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.REMOTE_READ_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.ATTRIBUTE_EXPIRATION_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.ATTRIBUTE_FORWARD_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.EXTRA_FILE_SNAP_TIME
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.EXTRA_SNAP_TIME
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.FROM_TO_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.HOST_APP_PREFIX
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.IM_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.RETRACT_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.SNAP_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.SAVE_PATH_PREFIX
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.STORE_TYPE_PREFIX
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.ContentJsonType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.data.cross.voip.VoipState


/**
 * One chat message as the chat_record_view row shows it, with its contents. flag bit 0 set means
 * it came from the other side, bit 2 that it was retracted, bit 3 that a snap message was seen and
 * bit 4 that it went through IM; readFlag holds the remote-read (1), local-read (2) and @me (4)
 * bits.
 */
data class ChatRecord(
    val index: String,
    val other: Long,
    val sender: String,
    val type: FileType,
    val time: Long,
    val attribute: Int,
    val metadata: String,
    val teamId: Long,
    val flag: Int,
    val contents: List<ChatContent>,
    val isDeleted: Boolean = false,
    val readFlag: Int = 0,
    val taskId: Long = 0,
) {
    val fromOthers: Boolean get() = flag and FROM_TO_MASK != 0
    val sendToOthers: Boolean get() = !fromOthers
    val isIMMessage: Boolean get() = flag and IM_MASK != 0
    val isRetract: Boolean get() = flag and RETRACT_MASK != 0
    val hasSnapped: Boolean get() = flag and SNAP_MASK != 0

    /** A snap message is shown once: it expires after it has been seen. */
    val isSnapMsg: Boolean get() = attribute and ATTRIBUTE_EXPIRATION_MASK != 0
    val needSnapped: Boolean get() = isSnapMsg && !hasSnapped
    val isPrivateMsg: Boolean get() = attribute and ATTRIBUTE_FORWARD_MASK == 0

    val isReadRemote: Boolean get() = readFlag and ChatRecordConstant.REMOTE_READ_MASK != 0
    val isReadLocal: Boolean get() = readFlag and ChatRecordConstant.LOCAL_READ_MASK != 0
    val isAtMe: Boolean get() = readFlag and ChatRecordConstant.IS_AT_MASK != 0

    /** How long a snap message stays visible once opened: longer for files than for text; other records have no snap time (0). */
    val snapTimeInSecond: Int
        get() = if (!isSnapMsg) 0 else if (type == FileType.TEXT) EXTRA_SNAP_TIME else EXTRA_FILE_SNAP_TIME

    /** The first real content: a record being sent or decrypted also holds its crypto-task placeholder. */
    private val firstContent: ChatContent? get() = contents.firstOrNull { it.type != FileType.CRYPTO_TASK }

    val text: String get() = contents.firstOrNull { it.type == FileType.TEXT }?.content ?: ""
    val fileName: String? get() = firstContent?.fileName
    val fileNames: List<String> get() = contents.mapNotNull { it.fileName }
    val filePath: String? get() = firstContent?.getFilePath()
    val filePaths: List<String> get() = contents.mapNotNull { it.getFilePath() }
    val duration: Int get() = firstContent?.duration ?: 0
    val fileSize: Long get() = firstContent?.fileSize ?: 0L
    val imageBlur: ImageBlur? get() = firstContent?.imageBlur
    val voipState: VoipState?
        get() = firstContent?.takeIf { it.type == FileType.VOIP || it.type == FileType.VIDEO_CALL }?.voipState
    val jsonType: ContentJsonType?
        get() = contents.firstOrNull { it.type == FileType.JSON }?.contentJsonType

    /** The package of the app the message was typed in, kept in metadata as HOST_APP:<package>. */
    val hostApp: String? get() = metadataValue(HOST_APP_PREFIX)

    /** Where the protocol message lies in object storage, kept in metadata as SAVE_PATH:<path>. */
    val savePath: String? get() = metadataValue(SAVE_PATH_PREFIX)

    /** The object store of [savePath] (0 shared, 1 the team's), kept as STORE_TYPE:<type>. */
    val storeType: Int get() = metadataValue(STORE_TYPE_PREFIX)?.toIntOrNull() ?: 0

    /** Whether the record holds more than its crypto-task placeholder. */
    val containsRealContents: Boolean get() = contents.any { it.type != FileType.CRYPTO_TASK }

    // The metadata is "<cipher suite> SAVE_PATH:<path> STORE_TYPE:<type>[ HOST_APP:<package>]".
    private fun metadataValue(prefix: String): String? =
        metadata.split(' ').firstOrNull { it.startsWith(prefix) }?.removePrefix(prefix)

    /** A successfully encrypted IM message sent to others still counts as ongoing. */
    val cryptoTaskState: CryptoTaskState?
        get() {
            val contentCryptoState = contents.find { it.type == FileType.CRYPTO_TASK }?.cryptoTaskState
            return if (isIMMessage && sendToOthers && contentCryptoState == CryptoTaskState.CRYPT_SUCCESS) {
                CryptoTaskState.ONGOING
            } else contentCryptoState
        }

    /** Sent records without a crypto task count as transmitted, or as read (7169) once the receipt came. */
    val msgState: Int?
        get() = if (sendToOthers) cryptoTaskState?.number ?: (CryptoTaskState.TRANSMIT_SUCCESS.number + if (isReadRemote) 1 else 0)
        else cryptoTaskState?.number

    val viewFileType: ViewFileType
        get() = when (type) {
            FileType.TEXT -> ViewFileType.TEXT
            FileType.FILE -> ViewFileType.FILE
            FileType.VOICE -> ViewFileType.VOICE
            FileType.IMAGE -> ViewFileType.IMAGE
            FileType.VIDEO -> ViewFileType.VIDEO
            FileType.VOIP -> ViewFileType.VOIP
            FileType.VIDEO_CALL -> ViewFileType.VIDEO_CALL
            FileType.CRYPTO_TASK -> ViewFileType.CRYPTO_TASK
            FileType.JSON -> when (jsonType) {
                ContentJsonType.CONTACT_CARD -> ViewFileType.CONTACT_CARD
                ContentJsonType.GROUP_CREATE,
                ContentJsonType.GROUP_NAME_MODIFY,
                ContentJsonType.GROUP_AVATAR_MODIFY,
                ContentJsonType.TEAM_TRANSFERRED -> ViewFileType.HINT_MSG
                else -> ViewFileType.UNKNOWN
            }
            else -> ViewFileType.UNKNOWN
        }

    /**
     * The row to store: a remote read already seen elsewhere is kept, and loadTime is when the
     * record reached this device.
     */
    fun toInsertableEntity(isReadRemote: Boolean, loadTime: Long) = InsertableChatRecord(
        index, other, sender, time, loadTime, type.number, attribute, metadata, teamId, taskId,
        combineReadFlag(isReadLocal, isAtMe, isReadRemote || this.isReadRemote),
        flag,
        if (isDeleted) ChatRecordConstant.DELETED_VALUE else ChatRecordConstant.NOT_DELETED_VALUE,
    )
}

fun combineReadFlag(isReadLocal: Boolean, isAtMe: Boolean, isReadRemote: Boolean = false): Int {
    var flag = 0
    flag = if (isReadLocal) {
        flag or LOCAL_READ_MASK
    } else {
        flag
    }
    flag = if (isReadRemote) {
        flag or REMOTE_READ_MASK
    } else {
        flag
    }
    flag = if (isAtMe) {
        flag or IS_AT_MASK
    } else {
        flag
    }
    return flag
}
