/*
 * Shows a quoted chat record inside a message bubble. The caller passes a ChatRecordQuote to
 * updateQuoteStatus, which stores it and sets each child view's visibility from the quote's state
 * and file type. It then fills in the text, thumbnail, file or contact-card fields for that type.
 * The click handlers read the stored quote when a click happens, so they can be attached before or
 * after the first update. stopAnimation halts the decrypting spinner that updateQuoteStatus
 * starts.
 */
package com.renvitro.ime.res.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.res.chat.databinding.LayoutChatRecordQuoteBinding
import com.renvitro.ime.res.chat.entity.ChatRecordQuote
import com.renvitro.ime.res.chat.entity.ChatRecordQuoteState
import com.noober.background.drawable.DrawableCreator

class ChatRecordQuoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's views join this ConstraintLayout's
     * hierarchy.
     */
    private val binding = LayoutChatRecordQuoteBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the last quote passed to updateQuoteStatus, including null; the click handlers read it
     * only when a click happens.
     */
    private var chatRecordQuote: ChatRecordQuote? = null

    /**
     * The content text and the root forward to the same listener. A click does nothing when the
     * listener is null or the stored quote is null, because a null quote's state is not NORMAL. It
     * also does nothing when the quote is in any non-NORMAL state.
     */
    fun setQuoteRecordClickListener(listener: OnChatRecordQuoteClickListener?) {
        binding.tvQuoteContent.singleClick {
            if (chatRecordQuote?.state != ChatRecordQuoteState.NORMAL) return@singleClick
            chatRecordQuote?.let { listener?.clickContent(it) }
        }
        binding.root.singleClick {
            if (chatRecordQuote?.state != ChatRecordQuoteState.NORMAL) return@singleClick
            chatRecordQuote?.let { listener?.clickContent(it) }
        }
    }

    /**
     * Also set on the content text view, so long presses on the quote text reach the same listener
     * as presses elsewhere on this view.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        super.setOnLongClickListener(l)
        binding.tvQuoteContent.setOnLongClickListener(l)
    }

    fun setContactShownInfoProvider(provider: ContactShownInfoProvider?) {
        binding.tvQuoteContent.setContactShownInfoProvider(provider)
    }

    /**
     * isSend only picks the thumbnail stroke color (right-side or left-side bubble). A null quote
     * clears the stored quote and returns before any view is touched, so the previous quote's
     * views stay as they were.
     */
    @SuppressLint("SetTextI18n")
    fun updateQuoteStatus(isSend: Boolean, quoteRecord: ChatRecordQuote?) {
        chatRecordQuote = quoteRecord
        quoteRecord ?: return
        val normal = quoteRecord.state == ChatRecordQuoteState.NORMAL
        binding.tvQuoteUser.visibility = if (normal) View.VISIBLE else View.GONE
        binding.tvQuoteSeparator.visibility = if (normal) View.VISIBLE else View.GONE
        // The content text is hidden only for a NORMAL quote whose type is not in this list; in
        // every other state it stays visible to show a state message. For example, a NORMAL IMAGE
        // quote hides it, while a DELETED IMAGE quote shows it.
        binding.tvQuoteContent.visibility = if (
            normal && quoteRecord.type !in listOf(
                ViewFileType.TEXT,
                ViewFileType.VOICE,
                ViewFileType.VOIP,
                ViewFileType.VIDEO_CALL,
                ViewFileType.CRYPTO_TASK,
                ViewFileType.HINT_MSG,
                ViewFileType.UNKNOWN
            )
        ) View.GONE else View.VISIBLE
        binding.ivState.visibility = if (quoteRecord.state == ChatRecordQuoteState.DECRYPTING) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvQuoteFileName.visibility =
            if (normal && quoteRecord.type == ViewFileType.FILE) View.VISIBLE else View.GONE
        binding.ivQuoteFileType.visibility =
            if (normal && quoteRecord.type == ViewFileType.FILE) View.VISIBLE else View.GONE
        binding.ivQuoteThumb.visibility =
            if (normal && (quoteRecord.type == ViewFileType.IMAGE || quoteRecord.type == ViewFileType.VIDEO)) View.VISIBLE else View.GONE
        // The play slot shows for videos and for single-image quotes; multi-image quotes show the
        // count text instead. For example, a NORMAL IMAGE quote with contentsSize 3 hides the play
        // slot and shows tvQuoteThumbMore.
        binding.ivQuotePlay.visibility =
            if (normal && (quoteRecord.type == ViewFileType.VIDEO || (quoteRecord.type == ViewFileType.IMAGE && quoteRecord.contentsSize == 1))) View.VISIBLE else View.GONE
        binding.tvQuoteThumbMore.visibility =
            if (normal && quoteRecord.type == ViewFileType.IMAGE && quoteRecord.contentsSize > 1) View.VISIBLE else View.GONE
        binding.clContactCard.visibility =
            if (normal && quoteRecord.type == ViewFileType.CONTACT_CARD) View.VISIBLE else View.GONE

        binding.tvQuoteUser.text = quoteRecord.senderName
        // Set on every call, even while ivState is hidden, so the drawable is in place when the
        // DECRYPTING branch below starts it.
        binding.ivState.setImageResource(R.drawable.animator_crypto_task_ongoing)
        if (normal.not()) {
            binding.tvQuoteContent.text = when (quoteRecord.state) {
                // NORMAL cannot reach this point because this branch runs only when normal is
                // false; it is listed so the when covers every state.
                ChatRecordQuoteState.NONE, ChatRecordQuoteState.NORMAL -> ""
                ChatRecordQuoteState.NOT_EXIST -> context.getString(R.string.messages_text_quotenotexist)
                ChatRecordQuoteState.DELETED -> context.getString(R.string.messages_text_quotedelete)
                ChatRecordQuoteState.RETRACTED -> context.getString(R.string.messages_text_quoteretract)
                ChatRecordQuoteState.DECRYPTING -> context.getString(R.string.messages_text_quotedecrypt)
            }
            // ivState is visible only in the DECRYPTING state, so only decrypting quotes start the
            // animation.
            if (binding.ivState.visibility == VISIBLE) {
                (binding.ivState.drawable as AnimatedVectorDrawable).start()
            }
        } else when (quoteRecord.type) {
            ViewFileType.TEXT -> {
                binding.tvQuoteContent.setContent(
                    quoteRecord.text?.filterQuoteRecord()
                )
            }

            ViewFileType.FILE -> {
                binding.tvQuoteFileName.text = quoteRecord.fileName
                binding.ivQuoteFileType.setImageResource(quoteRecord.imageRes)
            }

            ViewFileType.VOICE -> {
                binding.tvQuoteContent.text =
                    context.getString(R.string.messages_text_quotevioce, quoteRecord.duration)
            }

            ViewFileType.IMAGE -> {
                // For a single image, the play slot shows an image icon instead of the video icon.
                if (binding.ivQuotePlay.visibility == VISIBLE) {
                    binding.ivQuotePlay.setImageResource(R.drawable.ic_image_in_chat_record)
                }
                binding.ivQuoteThumb.background = DrawableCreator.Builder()
                    .setCornersRadius(getDp(6))
                    .setStrokeColor(
                        if (isSend) context.getColor(R.color.chat_right_quote_image_stroke_color)
                        else context.getColor(R.color.chat_left_quote_image_stroke_color)
                    )
                    .setStrokeWidth(getDp(0.5))
                    .build()
                // Prefers the blur-hash data when present; otherwise it loads the quote's file
                // path, using an empty string when that path is null.
                quoteRecord.imageBlur?.let {
                    ImgLoader.loadBlurHashImageWithCorners(
                        context,
                        it.blurHash,
                        it.width,
                        it.height,
                        getDp(6),
                        binding.ivQuoteThumb
                    )
                } ?: ImgLoader.loadWithMaxSizeAndCorners(
                    context,
                    quoteRecord.filePath.orEmpty(),
                    getDp(6),
                    binding.ivQuoteThumb,
                    R.color.b88
                )
                // one content entry fewer is counted while the raw record carries a crypto task state
                val cryptoTask = if (quoteRecord.rawChatRecord?.cryptoTaskState == null) 0 else 1
                // For example, contentsSize 4 with a crypto task state present gives "+3", and
                // without one it gives "+4".
                binding.tvQuoteThumbMore.text = "+${quoteRecord.contentsSize - cryptoTask}"
            }

            ViewFileType.VIDEO -> {
                // Videos always set the play icon, because the visibility rule above always shows
                // the play slot for a NORMAL video.
                binding.ivQuotePlay.setImageResource(R.drawable.ic_play_video_in_chat_record)
                binding.ivQuoteThumb.background = DrawableCreator.Builder()
                    .setCornersRadius(getDp(6))
                    .setStrokeColor(
                        if (isSend) context.getColor(R.color.chat_right_quote_image_stroke_color)
                        else context.getColor(R.color.chat_left_quote_image_stroke_color)
                    )
                    .setStrokeWidth(getDp(0.5))
                    .build()
                quoteRecord.imageBlur?.let {
                    ImgLoader.loadBlurHashImageWithCorners(
                        context,
                        it.blurHash,
                        it.width,
                        it.height,
                        getDp(6),
                        binding.ivQuoteThumb
                    )
                } ?: ImgLoader.loadWithMaxSizeAndCorners(
                    context,
                    quoteRecord.filePath.orEmpty(),
                    getDp(6),
                    binding.ivQuoteThumb,
                    R.color.b88
                )
            }

            // These types have no dedicated preview, so they all show the same generic message
            // string.
            ViewFileType.VOIP, ViewFileType.VIDEO_CALL, ViewFileType.CRYPTO_TASK,
            ViewFileType.HINT_MSG, ViewFileType.UNKNOWN -> {
                binding.tvQuoteContent.setContent(context.getString(R.string.messages_text_unknownmessage))
            }

            // When jsonContent is not a ContactCard, the avatar and name keep whatever values they
            // last held.
            ViewFileType.CONTACT_CARD -> {
                (quoteRecord.jsonContent as? ContactCard)?.let {
                    ImgLoader.loadCircleUriImageWithDefault(
                        context,
                        it.avatar,
                        binding.ivContactCardAvatar,
                        R.drawable.ic_default_avatar
                    )
                    binding.tvContactCardName.text = it.name
                }
            }

            else -> {}
        }
    }

    /**
     * Acts only while ivState is visible, which means the last update was DECRYPTING. Its safe
     * cast skips a drawable that is not animated, while the start call above uses an unchecked
     * cast.
     */
    fun stopAnimation() {
        if (binding.ivState.visibility == VISIBLE) {
            (binding.ivState.drawable as? AnimatedVectorDrawable)?.stop()
        }
    }
}
