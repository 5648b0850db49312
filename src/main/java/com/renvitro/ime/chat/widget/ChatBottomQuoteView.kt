/*
 * A bottom bar view that shows a quoted chat record: a sender name with content text, a file name
 * and type icon, an image or video thumbnail with a play icon or count badge, or a contact card,
 * picked by the record's state and type. The constructor inflates the layout into this view and
 * wires the click handlers once. After that, updateQuoteStatus stores the record and toggles and
 * fills the child views. Clicks go to the listener set through setOnQuoteRecordClickListener, and
 * content clicks pass only while the stored record's state is NORMAL.
 */
package com.renvitro.ime.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.LayoutChatBottomQuoteBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener
import com.renvitro.ime.res.chat.entity.ChatRecordQuote
import com.renvitro.ime.res.chat.entity.ChatRecordQuoteState

class ChatBottomQuoteView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The two shorter constructors delegate here, so the binding is assigned and the listeners
     * attached once, whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing this as the parent attaches the inflated children directly to this
        // ConstraintLayout.
        binding =
            LayoutChatBottomQuoteBinding.inflate(LayoutInflater.from(context), this)
        initListener()
    }

    /**
     * Null until setOnQuoteRecordClickListener is called, and every handler uses a safe call, so
     * clicks before then do nothing.
     */
    private var clickListener: OnChatRecordQuoteClickListener? = null

    private val binding: LayoutChatBottomQuoteBinding

    /**
     * The handlers read this at click time, so a click acts on the record from the latest
     * updateQuoteStatus call.
     */
    private var chatRecordQuote: ChatRecordQuote? = null

    private fun initListener() {
        binding.run {
            // Closing is forwarded whatever the record's state is.
            ivQuoteClose.singleClick {
                clickListener?.clickClose()
            }
            tvQuoteContent.singleClick {
                // A null record has a null state, which is not NORMAL, so this return also guards
                // the non-null assertion on the next line.
                if (chatRecordQuote?.state != ChatRecordQuoteState.NORMAL) return@singleClick
                clickListener?.clickContent(chatRecordQuote!!)
            }
            // A tap anywhere on the root follows the same rule as a tap on the content text.
            root.singleClick {
                if (chatRecordQuote?.state != ChatRecordQuoteState.NORMAL) return@singleClick
                clickListener?.clickContent(chatRecordQuote!!)
            }
        }
    }

    /**
     * Passing null only clears the stored record, so later content clicks stop. The child views
     * keep their previous visibility and contents.
     */
    fun updateQuoteStatus(quoteRecord: ChatRecordQuote?) {
        chatRecordQuote = quoteRecord
        quoteRecord?.run {
            // When the state is not NORMAL, every type-specific view is hidden and only the
            // content text stays visible, to carry the state hint.
            val isNormal = state == ChatRecordQuoteState.NORMAL

            binding.run {
                tvQuoteUser.text = quoteRecord.senderName
                tvQuoteUser.isVisible = isNormal
                tvQuoteSeparator.isVisible = isNormal
                // Text and voice quotes, as well as the state hints, are shown in the content view
                tvQuoteContent.isVisible = !isNormal ||
                        quoteRecord.type == ViewFileType.TEXT ||
                        quoteRecord.type == ViewFileType.VOICE

                tvQuoteFileName.isVisible = isNormal && quoteRecord.type == ViewFileType.FILE
                ivQuoteFileType.isVisible = isNormal && quoteRecord.type == ViewFileType.FILE

                ivQuoteThumb.isVisible =
                    isNormal && (quoteRecord.type == ViewFileType.IMAGE || quoteRecord.type == ViewFileType.VIDEO)
                // && binds tighter than ||. So a video always shows the play icon, an image shows
                // it only when contentsSize is 1, and an image with contentsSize 3 shows the count
                // badge instead.
                ivQuotePlay.isVisible = isNormal && (quoteRecord.type == ViewFileType.VIDEO ||
                        quoteRecord.type == ViewFileType.IMAGE && quoteRecord.contentsSize == 1)
                tvQuoteThumbMore.isVisible =
                    isNormal && quoteRecord.type == ViewFileType.IMAGE && quoteRecord.contentsSize > 1

                clContactCard.isVisible =
                    isNormal && quoteRecord.type == ViewFileType.CONTACT_CARD

                if (!isNormal) {
                    // The when must be exhaustive. NORMAL cannot reach this branch, and NONE
                    // leaves the content empty.
                    tvQuoteContent.text = when (state) {
                        ChatRecordQuoteState.NONE, ChatRecordQuoteState.NORMAL -> ""
                        ChatRecordQuoteState.DELETED ->
                            context.getString(R.string.messages_text_quotedelete)

                        ChatRecordQuoteState.RETRACTED ->
                            context.getString(R.string.messages_text_quoteretract)

                        ChatRecordQuoteState.NOT_EXIST ->
                            context.getString(R.string.messages_text_quotenotexist)

                        ChatRecordQuoteState.DECRYPTING ->
                            context.getString(R.string.messages_text_quotedecrypt)
                    }
                } else {
                    when (quoteRecord.type) {
                        ViewFileType.TEXT -> {
                            // A null text becomes an empty string after the safe call, so
                            // setContent always receives a value.
                            tvQuoteContent.setContent(quoteRecord.text?.filterQuoteRecord().orEmpty())
                        }

                        ViewFileType.VOICE -> {
                            // The duration fills the placeholder in the voice quote string.
                            tvQuoteContent.text = context.getString(
                                R.string.messages_text_quotevioce,
                                quoteRecord.duration
                            )
                        }

                        // With the record as the receiver, fileName and imageRes are read from the
                        // quote.
                        ViewFileType.FILE -> quoteRecord.run {
                            tvQuoteFileName.text = fileName
                            ivQuoteFileType.setImageResource(imageRes)
                        }

                        ViewFileType.IMAGE -> {
                            // The play view is visible for an image only when there is a single
                            // image. In that case it gets the image icon here, and video uses the
                            // same view with a play icon.
                            if (ivQuotePlay.isVisible) {
                                ivQuotePlay.setImageResource(R.drawable.ic_image_in_chat_record)
                            }
                            // Without blur data the thumbnail loads from filePath with 6 dp
                            // corners, falling back to an empty path. Otherwise it loads from the
                            // blur hash, using the stored width and height.
                            quoteRecord.imageBlur.apply {
                                if (this == null) {
                                    ImgLoader.loadWithMaxSizeAndCorners(
                                        context,
                                        quoteRecord.filePath.orEmpty(),
                                        getDp(6),
                                        ivQuoteThumb,
                                        R.color.b88
                                    )
                                } else {
                                    ImgLoader.loadBlurHashImageWithCorners(
                                        context,
                                        blurHash,
                                        width,
                                        height,
                                        getDp(6),
                                        ivQuoteThumb
                                    )
                                }
                            }
                            // One is subtracted when the raw record has a non-null
                            // cryptoTaskState. For example, contentsSize 4 gives "+3" in that case
                            // and "+4" otherwise. The text is set even when the badge is hidden
                            // for a single image.
                            val contentSize =
                                if (quoteRecord.rawChatRecord?.cryptoTaskState == null) {
                                    quoteRecord.contentsSize
                                } else quoteRecord.contentsSize - 1
                            tvQuoteThumbMore.text =
                                "+$contentSize"
                        }

                        ViewFileType.VIDEO -> {
                            // The play view is always visible for video, so the icon is set
                            // unconditionally.
                            ivQuotePlay.setImageResource(R.drawable.ic_play_video_in_chat_record)
                            // Same thumbnail choice as the image branch: the file path when there
                            // is no blur data, the blur hash otherwise.
                            quoteRecord.imageBlur.apply {
                                if (this == null) {
                                    ImgLoader.loadWithMaxSizeAndCorners(
                                        context,
                                        quoteRecord.filePath.orEmpty(),
                                        getDp(6),
                                        ivQuoteThumb,
                                        R.color.b88
                                    )
                                } else {
                                    ImgLoader.loadBlurHashImageWithCorners(
                                        context,
                                        blurHash,
                                        width,
                                        height,
                                        getDp(6),
                                        ivQuoteThumb
                                    )
                                }
                            }
                        }

                        ViewFileType.CONTACT_CARD -> {
                            // If jsonContent is not a ContactCard, the avatar and name keep
                            // whatever an earlier call put there.
                            val contactCard = quoteRecord.jsonContent as? ContactCard
                            contactCard?.run {
                                ImgLoader.loadCircleUriImageWithDefault(
                                    context,
                                    avatar,
                                    ivContactCardAvatar,
                                    R.drawable.ic_default_avatar
                                )
                                // The avatar falls back to the default avatar drawable given to
                                // the loader.
                                tvContactCardName.text = name
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Only one receives the close and content clicks.
     */
    fun setOnQuoteRecordClickListener(listener: OnChatRecordQuoteClickListener) {
        this.clickListener = listener
    }

    /**
     * Forwarded to the content text view, which uses it when rendering quoted text through
     * setContent. A null provider is passed on as is.
     */
    fun setContactShownInfoProvider(provider: ContactShownInfoProvider?) {
        binding.tvQuoteContent.setContactShownInfoProvider(provider)
    }
}
