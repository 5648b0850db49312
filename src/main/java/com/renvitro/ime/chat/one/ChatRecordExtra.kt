/*
 * Pairs a chat record with its display state (collapse flags, file details, audio state, sender
 * details, quoted record, JSON content) and turns it into a quote summary. The quote takes the
 * record's index, text, content count and file type, adds the sender name and an icon, and derives
 * its state from the record's flags.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.chat.R
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.JsonContent
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.res.chat.AudioPlayerView
import com.renvitro.ime.res.chat.entity.ChatRecordQuote
import com.renvitro.ime.res.chat.entity.ChatRecordQuoteState

data class ChatRecordExtra(
        val chatRecord: ChatRecord,
        val isEllipsis: Boolean,
        val isExpanded: Boolean,
        val fileName: String? = null,
        val fileSize: String? = null,
        val fileType: InnerFileType? = null,
        val audioState: AudioPlayerView.State = AudioPlayerView.State.READY_TO_PLAY,
        val senderName: String? = null,
        val senderAvatar: String? = null,
        val senderTeamId: Long = 0L,
        val senderIsOuter: Boolean = false,
        val quoteRecord: ChatRecordQuote? = null,
        val jsonContent: JsonContent? = null
) {
    /**
     * With no fileType, the icon falls back to ic_unknown_type.
     */
    fun toChatRecordQuote(): ChatRecordQuote = ChatRecordQuote(
            chatRecord.index,
            senderName,
            chatRecord.text,
            chatRecord.contents.size,
            chatRecord.viewFileType,
            fileType?.getImageRes() ?: R.drawable.ic_unknown_type,
            getRecordState(),
            jsonContent,
            chatRecord
    )

    // States up to and including ONGOING are shown as still decrypting
    private fun getRecordState(): ChatRecordQuoteState = when {
        // Checks run in order, so a record both deleted and retracted reports DELETED, and either
        // flag outranks decrypting.
        chatRecord.isDeleted -> ChatRecordQuoteState.DELETED
        chatRecord.isRetract -> ChatRecordQuoteState.RETRACTED
        // A null cryptoTaskState skips this branch and yields NORMAL.
        chatRecord.cryptoTaskState != null && chatRecord.cryptoTaskState!! <= CryptoTaskState.ONGOING -> ChatRecordQuoteState.DECRYPTING
        else -> ChatRecordQuoteState.NORMAL
    }
}
