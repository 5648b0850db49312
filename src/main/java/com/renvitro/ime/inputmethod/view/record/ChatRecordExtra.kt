/*
 * Wraps a ChatRecord with the details needed to display it: file name, size and type, audio
 * playback state, sender info, a quoted record and JSON content. toChatRecordQuote turns the
 * wrapper into a ChatRecordQuote so this record can be shown as a quote, with its state taken from
 * the record's flags.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.JsonContent
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.inputmethod.R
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
    val jsonContent: JsonContent? = null,
) {

    /**
     * The icon falls back to R.drawable.ic_unknown_type when fileType is null, the content count
     * is the size of chatRecord.contents, and the full record is passed as the last argument.
     */
    fun toChatRecordQuote() = ChatRecordQuote(
        chatRecord.index, senderName, chatRecord.text, chatRecord.contents.size,
        chatRecord.viewFileType, fileType?.getImageRes() ?: R.drawable.ic_unknown_type,
        getRecordState(), jsonContent, chatRecord,
    )

    private fun getRecordState(): ChatRecordQuoteState {
        // The checks run in order, so a record that is both deleted and retracted reports DELETED,
        // and a retracted record with an unfinished crypto task reports RETRACTED rather than
        // DECRYPTING.
        return when {
            chatRecord.isDeleted -> ChatRecordQuoteState.DELETED
            chatRecord.isRetract -> ChatRecordQuoteState.RETRACTED
            // Crypto tasks that have not finished yet are still decrypting
            chatRecord.cryptoTaskState != null &&
                chatRecord.cryptoTaskState!! <= CryptoTaskState.ONGOING -> ChatRecordQuoteState.DECRYPTING
            else -> ChatRecordQuoteState.NORMAL
        }
    }
}
