/*
 * Holds one chat record with its read, at-me and deleted states as separate booleans, and converts
 * it into an InsertableChatRecord for storage.
 */
package com.renvitro.ime.data.chat.entity

data class ChatRecordWithRawFileType(
    val index: String,
    val other: Long,
    val sender: String,
    val time: Long,
    val loadTime: Long,
    val type: Int,
    val attribute: Int,
    val metadata: String,
    val teamId: Long,
    val isReadLocal: Boolean,
    val isReadRemote: Boolean,
    val isAtMe: Boolean,
    val isDeleted: Boolean,
    val taskId: Long,
    val flag: Int = 0
) {
    /**
     * Remote-read is ORed with the caller's value, so a record already read remotely stays read.
     * The flag bits are ORed with oldFlag, so no bit set earlier is lost. isDeleted is stored as 1
     * or 0.
     */
    internal fun toInsertableEntity(isReadRemote: Boolean, oldFlag: Int) =
        InsertableChatRecord(
            index, other, sender, time, loadTime, type, attribute,
            metadata, teamId, taskId,
            combineReadFlag(
                this.isReadLocal,
                this.isAtMe,
                isReadRemote || this.isReadRemote
            ),
            oldFlag or this.flag,
            if (this.isDeleted) 1 else 0
        )
}
