/*
 * A chat-list item view for a sent group text message that inflates its layout into itself and
 * exposes setters for the list to bind sender, quote, body, encryption state and listeners. The
 * body is held in two text views: normalContent shows the full text and ellipsisContent shows the
 * folded text. expandBtnVisibility reads content, isEllipsis and isExpanded to pick between them,
 * so those fields must be set before it is called. The contact provider and the rich-text and
 * long-click listeners go to both text views, so either one behaves the same when it is the
 * visible one.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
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
import com.renvitro.ime.res.chat.databinding.ChatRecordGroupTextRightItemBinding
import com.renvitro.ime.res.chat.entity.ChatRecordQuote

/**
 * 聊天列表的文本右侧消息
 */
class GroupSendText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {
    /**
     * Both start empty or false and hold the IdenticalMsg values once the list binds this item.
     */
    override var index: String = ""
    override var needSendReceipt: Boolean = false

    /**
     * Passing this as the parent attaches the inflated layout directly under this ConstraintLayout
     * during construction.
     */
    private val binding: ChatRecordGroupTextRightItemBinding =
        ChatRecordGroupTextRightItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 正文: 聊天消息内容
     */
    var content: String = ""

    /**
     * 文本内容是否被折叠
     */
    var isEllipsis = false

    /**
     * 是否展开全文
     */
    var isExpanded: Boolean = false

    /**
     * 加密消息状态, 更新时同步刷新状态图标和文字
     */
    var msgState: Int? = null
        set(value) {
            // The field is stored before the icon and text refresh, and null is passed on to
            // setEncryptMsgState like any other value.
            field = value
            with(binding) {
                setEncryptMsgState(value, state, tvState)
            }
        }

    init {
        with(binding) {
            // Emoji are enabled on both text views so switching between folded and full text
            // renders the same.
            normalContent.setEnableEmoji(true)
            ellipsisContent.setEnableEmoji(true)
        }
    }

    fun setName(name: CharSequence?) {
        binding.name.text = name
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.avatar, R.drawable.ic_default_avatar)
    }

    fun setQuoteRecord(quoteRecord: ChatRecordQuote?) {
        // The quote view's visibility follows whether a record is present. updateQuoteStatus runs
        // in both cases with true and the given record, null included.
        binding.clChatQuote.isVisible = quoteRecord != null
        binding.clChatQuote.updateQuoteStatus(true, quoteRecord)
    }

    /**
     * 设置联系人显示信息的提供者
     */
    fun setContactShownInfoProvider(info: ContactShownInfoProvider?) {
        with(binding) {
            // The same provider goes to both body views and the quote so names resolve the same in
            // each.
            normalContent.setContactShownInfoProvider(info)
            ellipsisContent.setContactShownInfoProvider(info)
            clChatQuote.setContactShownInfoProvider(info)
        }
    }

    /**
     * 全文相关操作
     */
    fun setExpandClickListener(listener: View.OnClickListener?) {
        binding.expand.singleClick(listener)
    }

    /**
     * 加密任务状态点击事件
     */
    fun setTaskStateClickListener(listener: View.OnClickListener?) {
        with(binding) {
            state.singleClick(listener)
            tvState.singleClick(listener)
        }
    }

    /**
     * 省略文本的折叠状态监听
     */
    fun setEllipsesListener(listener: EllipsisTextView.EllipsisListener?) {
        binding.ellipsisContent.setEllipsesListener(listener)
    }

    /**
     * 头像的点击事件
     */
    fun setAvatarListener(listener: View.OnClickListener?) {
        binding.avatar.singleClick(listener)
    }

    /**
     * 头像的长按监听
     */
    fun setAvatarLongListener(listener: View.OnLongClickListener?) {
        binding.avatar.setOnLongClickListener(listener)
    }

    /**
     * chat quote长按, 或者 普通文本长按;  都当作一样的来处理
     */
    fun setLongClickListener(listener: View.OnLongClickListener?) {
        // One listener is shared by the quote and both body views, so a long press on any of them
        // is handled the same way.
        binding.clChatQuote.setOnLongClickListener(listener)
        binding.normalContent.setOnLongClickListener(listener)
        binding.ellipsisContent.setOnLongClickListener(listener)
        // 当所有View都不消费长按时候, 执行下面的监听
        binding.contentContainer.setOnLongClickListener(listener)
    }

    /**
     * 富文本点击事件
     */
    fun setRichTextClickListener(listener: OnRichClickListener?) {
        binding.normalContent.setRichClickListener(listener)
        binding.ellipsisContent.setRichClickListener(listener)
    }

    /**
     * 引用内容的点击事件
     */
    fun setQuoteRecordClickListener(listener: OnChatRecordQuoteClickListener?) {
        binding.clChatQuote.setQuoteRecordClickListener(listener)
    }

    /**
     * 根据是否折叠, 更新全文按钮的状态
     */
    fun expandBtnVisibility() {
        // 全文按钮是否显示
        binding.expand.isVisible = !isExpanded && isEllipsis
        // 富文本是否显示
        binding.normalContent.isVisible = isExpanded
        // Both views get the same filterQuoteRecord result, so flipping isExpanded and calling
        // again only swaps visibility. With isEllipsis=true and isExpanded=false, the expand
        // button and ellipsisContent show. With isExpanded=true, only normalContent shows.
        binding.normalContent.setContent(content.filterQuoteRecord())
        // 省略文本是否显示
        binding.ellipsisContent.isVisible = !isExpanded
        binding.ellipsisContent.setContent(content.filterQuoteRecord())
    }

    /**
     * 暂停掉内部View的动画效果
     */
    fun stopTaskOngoingAnimation() {
        // This stops the encrypting animation on the state icon and also the quote view's own
        // animation.
        cancelEncryptingAnimation(binding.state)
        binding.clChatQuote.stopAnimation()
    }

    /**
     * 兼容输入法 修改背景图资源
     */
    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        // setBkgBaseOnHostApp runs with its default isSend=true. A null or empty hostApp picks the
        // plain right-side bubble, and any other value picks the input-method variant.
        binding.contentContainer.setBkgBaseOnHostApp(hostApp)
    }
}
