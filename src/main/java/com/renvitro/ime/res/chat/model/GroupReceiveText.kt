/*
 * A left-side group chat row for text that may be long and may quote an earlier record. Callers
 * set content, isEllipsis and isExpanded, then call setVisibility to choose between the collapsed
 * ellipsisContent with its expand button and the full normalContent. The contact provider,
 * long-click listener and rich-click listener are given to both text views, and the contact
 * provider and long-click listener also go to the quote view, so they behave the same whichever
 * one is visible. index and needSendReceipt satisfy IdenticalMsg and are only stored here.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.common.view.mention.OnRichClickListener
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.res.chat.EllipsisTextView
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupTextLeftItemBinding
import com.renvitro.ime.res.chat.entity.ChatRecordQuote

class GroupReceiveText
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    private val binding: ChatRecordGroupTextLeftItemBinding =
        ChatRecordGroupTextLeftItemBinding.inflate(LayoutInflater.from(context), this)
    // The setters for isEllipsis and isExpanded only store the value; nothing on screen changes
    // until setVisibility runs.
    var isEllipsis = false
        set(value) {
            field = value
        }
    var isExpanded = false
        set(value) {
            field = value
        }
    override var index = ""
        set(value) {
            field = value
        }

    // Holds the raw text; setVisibility passes content.filterQuoteRecord() to the views, not this
    // string.
    var content = ""

    init {
        binding.normalContent.setEnableEmoji(true)
        binding.ellipsisContent.setEnableEmoji(true)
    }

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    // A null record hides the quote view, but updateQuoteStatus is still called with false and the
    // null record.
    fun setQuoteRecord(quoteRecord: ChatRecordQuote?) {
        binding.apply {
            clChatQuote.isVisible = quoteRecord != null
            clChatQuote.updateQuoteStatus(false, quoteRecord)
        }
    }

    // All three text-bearing views get the provider, so the expanded, collapsed and quoted text
    // resolve contacts alike.
    fun setContactShownInfoProvider(provider: ContactShownInfoProvider?) {
        binding.normalContent.contactShownInfoProvider = provider
        binding.ellipsisContent.contactShownInfoProvider = provider
        binding.clChatQuote.setContactShownInfoProvider(provider)
    }

    fun setExpandClickListener(listener: OnClickListener?) {
        binding.expand.singleClick(listener)
    }

    // Attached only to ellipsisContent, the view shown while collapsed.
    fun setEllipsesListener(listener: EllipsisTextView.EllipsisListener?) {
        binding.ellipsisContent.setEllipsesListener(listener)
    }

    fun setAvatarListener(listener: OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    fun setAvatarLongListener(listener: OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    // One listener on the quote and both text views makes a long press work on whichever part is
    // visible.
    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.clChatQuote.setOnLongClickListener(listener)
        binding.normalContent.setOnLongClickListener(listener)
        binding.ellipsisContent.setOnLongClickListener(listener)
    }

    // Rich-text clicks are wired on both text views but not on the quote view.
    fun setRichTextClickListener(listener: OnRichClickListener?) {
        binding.normalContent.setRichClickListener(listener)
        binding.ellipsisContent.setRichClickListener(listener)
    }

    fun setQuoteRecordClickListener(listener: OnChatRecordQuoteClickListener?) {
        binding.clChatQuote.setQuoteRecordClickListener(listener)
    }

    // Only stored here, like index.
    override var needSendReceipt = false
    // Output depends on isExpanded, isEllipsis and content, so set those first. For example,
    // isEllipsis=true and isExpanded=false shows the expand button and hides normalContent.
    // ellipsisContent is shown only while collapsed. Both text views get the same filtered
    // content.
    fun setVisibility() {
        binding.apply {
            // This row never shows the state indicator; the state is hidden on every call.
            state.isVisible = false
            expand.isVisible = !isExpanded && isEllipsis
            normalContent.isVisible = isExpanded
            ellipsisContent.isVisible = !isExpanded
            normalContent.setContent(content.filterQuoteRecord())
            ellipsisContent.setContent(content.filterQuoteRecord())
        }
    }

    // Only the quote view's animation is stopped, since the state view is always hidden here.
    fun stopTaskOngoingAnimation() {
        binding.clChatQuote.stopAnimation()
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, false)
        binding.contentContainer.setBkgBaseOnHostApp(hostApp, false)
    }

}
