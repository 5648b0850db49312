/*
 * A chat bubble view for a text message with emoji, mention rendering, an optional quoted record
 * and collapsible long text. Assigning msgState immediately updates the encrypt state views.
 * content, isExpanded and isEllipsis are plain fields that only take effect when
 * expandBtnVisibility is called. That method switches between the full view (normalContent) and
 * the truncated view (ellipsisContent) and decides whether to show the expand button. index and
 * needSendReceipt fulfil the IdenticalMsg interface.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.common.view.mention.OnRichClickListener
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.res.chat.EllipsisTextView
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener
import com.renvitro.ime.res.chat.databinding.ChatRecordTextRightItemBinding
import com.renvitro.ime.res.chat.entity.ChatRecordQuote

class SendText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {
    private val binding = ChatRecordTextRightItemBinding.inflate(LayoutInflater.from(context), this)
    override var index: String = ""
    /**
     * Starts false.
     */
    override var needSendReceipt = false

    var msgState: Int? = null
        set(value) {
            field = value
            setEncryptMsgState(value, binding.state, binding.tvState, binding.state2)
        }

    /**
     * Starts false, so the text is shown through the truncating view by default.
     */
    var isExpanded = false
    /**
     * Only decides whether the expand button can appear; it does not choose which text view is
     * visible.
     */
    var isEllipsis = false
    var content: String = ""

    init {
        binding.normalContent.setEnableEmoji(true)
        binding.ellipsisContent.setEnableEmoji(true)
    }

    fun setQuoteRecord(quoteRecord: ChatRecordQuote?) {
        // A null record hides the quote block, but updateQuoteStatus is still called with null.
        binding.clChatQuote.isVisible = quoteRecord != null
        binding.clChatQuote.updateQuoteStatus(true, quoteRecord)
    }

    fun setContactShownInfoProvider(provider: ContactShownInfoProvider?) {
        // The provider goes to both text views and the quote, so mentions render the same way
        // whether the text is collapsed, expanded or quoted.
        binding.normalContent.setContactShownInfoProvider(provider)
        binding.ellipsisContent.setContactShownInfoProvider(provider)
        binding.clChatQuote.setContactShownInfoProvider(provider)
    }

    fun setExpandClickListener(listener: OnClickListener?) {
        binding.expand.singleClick(listener)
    }

    fun setTaskStateClickListener(listener: OnClickListener?) {
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun setEllipsesListener(listener: EllipsisTextView.EllipsisListener?) {
        binding.ellipsisContent.setEllipsesListener(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        // The same listener on all four views means a long-press anywhere on the bubble, including
        // the quote, fires it.
        binding.clChatQuote.setOnLongClickListener(listener)
        binding.normalContent.setOnLongClickListener(listener)
        binding.ellipsisContent.setOnLongClickListener(listener)
        binding.contentContainer.setOnLongClickListener(listener)
    }

    fun setRichTextClickListener(listener: OnRichClickListener?) {
        binding.normalContent.setRichClickListener(listener)
        binding.ellipsisContent.setRichClickListener(listener)
    }

    fun setQuoteRecordClickListener(listener: OnChatRecordQuoteClickListener?) {
        binding.clChatQuote.setQuoteRecordClickListener(listener)
    }

    /**
     * Example: with isExpanded false and isEllipsis true, the expand button and ellipsisContent
     * show. With isExpanded true, only normalContent shows. With both false, ellipsisContent shows
     * with no button. Both views get the filtered content, even when hidden.
     */
    fun expandBtnVisibility() {
        binding.expand.isVisible = !isExpanded && isEllipsis
        binding.normalContent.isVisible = isExpanded
        binding.normalContent.setContent(content.filterQuoteRecord())
        binding.ellipsisContent.isVisible = !isExpanded
        binding.ellipsisContent.setContent(content.filterQuoteRecord())
    }

    /**
     * Only the encrypting animation is cancelled, matching that this class implements
     * EncryptingMsg alone.
     */
    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        binding.contentContainer.setBkgBaseOnHostApp(hostApp)
    }
}
