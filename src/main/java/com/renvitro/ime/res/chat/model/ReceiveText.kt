/*
 * Shows a received text message that may carry a quoted record and may be collapsed behind an
 * expand control. Callers set content, isEllipsis and isExpanded, then call setVisibility, which
 * picks between the full-text view and the collapsed view and loads the same filtered text into
 * both. The contact info provider and the long-press and rich-text listeners are attached to both
 * text views, so they work the same whichever view is shown.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider
import com.renvitro.ime.common.view.mention.OnRichClickListener
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.res.chat.EllipsisTextView
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener
import com.renvitro.ime.res.chat.databinding.ChatRecordTextLeftItemBinding
import com.renvitro.ime.res.chat.entity.ChatRecordQuote

/**
 * 接收文本消息
 */
class ReceiveText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    override var index: String = ""
    override var needSendReceipt: Boolean = false

    private val binding = ChatRecordTextLeftItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.normalContent.setEnableEmoji(true)
        binding.ellipsisContent.setEnableEmoji(true)
    }

    /**
     * Stored only: the text reaches the views when setVisibility runs, so set it before that call.
     */
    var content: String = ""

    /**
     * 配置引用消息
     */
    fun setQuoteRecord(quoteRecord: ChatRecordQuote?) {
        // The quote block is hidden for null, but updateQuoteStatus is still called with the null
        // record.
        binding.clChatQuote.visibility = if (quoteRecord != null) VISIBLE else GONE
        binding.clChatQuote.updateQuoteStatus(isSend = false, quoteRecord)
    }

    /**
     * 设置联系人信息类，用于群聊消息处理群名备注信息
     */
    fun setContactShownInfoProvider(contactShownInfoProvider: ContactShownInfoProvider?) {
        binding.normalContent.setContactShownInfoProvider(contactShownInfoProvider)
        binding.ellipsisContent.setContactShownInfoProvider(contactShownInfoProvider)
        binding.clChatQuote.setContactShownInfoProvider(contactShownInfoProvider)
    }

    /**
     * 展开
     */
    fun setExpandClickListener(listener: OnClickListener?) {
        binding.expand.singleClick(listener)
    }

    /**
     * 折叠
     */
    fun setEllipsesListener(listener: EllipsisTextView.EllipsisListener?) {
        binding.ellipsisContent.setEllipsesListener(listener)
    }

    /**
     * 长按
     */
    fun setLongClickListener(listener: OnLongClickListener?) {
        // A long press on the quote block or on either text view reaches the same listener.
        binding.clChatQuote.setOnLongClickListener(listener)
        binding.normalContent.setOnLongClickListener(listener)
        binding.ellipsisContent.setOnLongClickListener(listener)
    }

    /**
     * 超链接点击事件
     */
    fun setRichTextClickListener(onRichClickListener: OnRichClickListener?) {
        binding.normalContent.setRichClickListener(onRichClickListener)
        binding.ellipsisContent.setRichClickListener(onRichClickListener)
    }

    /**
     * 引用消息点击事件
     */
    fun setQuoteRecordClickListener(listener: OnChatRecordQuoteClickListener?) {
        binding.clChatQuote.setQuoteRecordClickListener(listener)
    }

    /**
     * Plain flags with no setters: changing them updates nothing until setVisibility is called
     * again.
     */
    var isEllipsis: Boolean = false
    var isExpanded = false
    /**
     * Example: expanded shows the full text and hides expand; collapsed with isEllipsis shows
     * expand and hides the full text; collapsed without it hides both. The state view is always
     * hidden, and ellipsisContent is shown only when collapsed.
     */
    fun setVisibility() {
        binding.state.visibility = GONE
        binding.expand.visibility = if (isExpanded) GONE else {
            if (isEllipsis) VISIBLE else GONE
        }
        binding.normalContent.visibility = if (isExpanded) VISIBLE else GONE
        binding.ellipsisContent.visibility = if (isExpanded) GONE else VISIBLE
        // filterQuoteRecord runs on the raw content on each call. Both views are refilled, so
        // switching between expanded and collapsed needs no new text.
        binding.normalContent.setContent(content.filterQuoteRecord())
        binding.ellipsisContent.setContent(content.filterQuoteRecord())
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp = hostApp, isSend = false)
        binding.contentContainer.setBkgBaseOnHostApp(hostApp, isSend = false)
    }
}
