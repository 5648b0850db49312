/*
 * Renders one conversation row in a chat list. The row shows an avatar with an unread badge, a
 * name, a time, a type badge and a mute icon, plus a preview of either the last message or the
 * draft, with an optional crypto-state icon. The contactType, name and isMuteImMsg setters update
 * views at once. The other properties are plain state that only takes effect when setupContent()
 * or setup() runs, so callers assign properties first and then call those two methods.
 * setupContent() calls setupStateImage() to pick and start the state icon, and row clicks go to
 * the root view.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.loadGroupAvatar
import com.renvitro.ime.common.extensions.loadRes
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.BadgeHelper
import com.renvitro.ime.common.utils.spannable.CenterImageSpan
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.res.chat.CRYPT_FAIL
import com.renvitro.ime.res.chat.CRYPT_SUCCESS
import com.renvitro.ime.res.chat.ONGOING
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.TRANSMIT_FAIL
import com.renvitro.ime.res.chat.WAITING
import com.renvitro.ime.res.chat.setTextAndBackgroundColor
import com.renvitro.ime.res.chat.databinding.ContactableLastChatRecordBinding

class ContactableLastChatRecord @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate attaches the layout's views directly under this ConstraintLayout
     * rather than returning a separate root.
     */
    private val binding =
        ContactableLastChatRecordBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Built on first use by setup(); the NONE mode means the lazy initializer is not synchronized,
     * so it relies on single-thread access.
     */
    private val badgeHelper by lazy(LazyThreadSafetyMode.NONE) { BadgeHelper(context, 5.getDp(), 10.getDp()) }

    /**
     * Read only by setup(), which ignores it when contactType is 20 or 30.
     */
    var avatar: String? = null

    /**
     * Setting this shows or hides tvBadge and picks its colors at once; setup() also reads it to
     * choose the avatar.
     */
    var contactType = 0
        set(value) {
            // Values outside the listed cases leave tvBadge's visibility, padding and colors as
            // the previous value set them.
            when (value) {
                0, 1 -> {
                    binding.tvBadge.visibility = GONE
                }
                // These types show the badge with 4dp horizontal padding, primary_color text and a
                // fixed background; the badge text itself comes from setBadgeText.
                2, 11, 13 -> {
                    binding.tvBadge.apply {
                        visibility = VISIBLE
                        setPadding(
                            4.getDp(),
                            paddingTop,
                            4.getDp(),
                            paddingBottom
                        )
                        setTextAndBackgroundColor(
                            ContextCompat.getColor(context, R.color.primary_color),
                            Color.parseColor("#E7F3FD")
                        )
                    }
                }
                // Same padding as above, but with a different fixed text and background color
                // pair.
                20, 30 -> {
                    binding.tvBadge.apply {
                        visibility = VISIBLE
                        setPadding(
                            4.getDp(),
                            paddingTop,
                            4.getDp(),
                            paddingBottom
                        )
                        setTextAndBackgroundColor(
                            Color.parseColor("#CF8800"), Color.parseColor("#FDF1B5")
                        )
                    }
                }
                10, 12 -> {
                    binding.tvBadge.visibility = GONE
                }
            }
            field = value
        }

    /**
     * Read by setup(), where it selects loadGroupAvatar and allows the mention warning to show.
     */
    var isGroup = false

    var name: CharSequence = ""
        set(value) {
            binding.tvName.text = value
            field = value
        }

    /**
     * Prepended as "name: " to the message preview when non-empty; not used when a draft is shown.
     */
    var senderName: String? = null
    var draft: CharSequence? = null
        set(value) {
            // Quote records are filtered out on assignment, so the stored draft is the filtered
            // text; null stays null.
            field = value?.filterQuoteRecord()
        }
    /**
     * When true, setupContent() shows the message instead of any draft, and in a group setup()
     * also shows the mention warning.
     */
    var isAtMeUnread: Boolean = false
    /**
     * Only TEXT turns on emoji rendering in the preview.
     */
    var fileType: FileType = FileType.TEXT
    var unreadMsgCount = 0

    var isMuteImMsg = false
        set(value) {
            // The mute icon updates at once, but the badge only picks up the mute flag on the next
            // setup().
            binding.ivMute.isVisible = value
            field = value
        }

    /**
     * Filtered the same way as draft.
     */
    var content: CharSequence? = null
        set(value) {
            field = value?.filterQuoteRecord()
        }

    /**
     * In setupStateImage() this picks the encrypt animation over the decrypt one, and the input
     * icon after success.
     */
    var isEncryptTask: Boolean = false

    var isSnapMsg: Boolean = false

    /**
     * Compared against the chat state constants in setupStateImage(); null matches none of the
     * state branches.
     */
    var msgState: Int? = null

    init {
        // Emoji starts enabled; setupContent() later switches it according to fileType.
        binding.tvContent.setEnableEmoji(true)
    }

    fun setTime(time: String?) {
        binding.tvTime.text = time
    }

    fun setBadgeText(text: CharSequence?) {
        binding.tvBadge.text = text
    }

    @JvmOverloads
    fun setBkgRes(@DrawableRes res: Int = 0) {
        if (res != 0) {
            binding.root.setBackgroundResource(res)
        }
    }

    /**
     * Call this after the content-related properties are set, because it reads them all at that
     * moment.
     */
    fun setupContent() {
        binding.tvContent.setEnableEmoji(fileType == FileType.TEXT)

        // A draft is shown only when it is non-empty and there is no unread mention. Example:
        // draft "hi" with isAtMeUnread false shows the draft icon followed by " hi", and the state
        // icon is hidden.
        if (isAtMeUnread || draft.isNullOrEmpty()) {
            setupStateImage()

            if (content.isNullOrEmpty()) {
                binding.tvContent.text = null
            } else {
                binding.tvContent.setContent(
                    SpannedString(
                        SpannableStringBuilder().apply {
                            // Example: senderName "S" and content "ok" give "S: ok"; with no
                            // sender name the preview is just "ok".
                            if (!senderName.isNullOrEmpty()) {
                                append(senderName)
                                append(": ")
                            }
                            append(content)
                        }
                    )
                )
            }
        } else {
            binding.state.isGone = true
            binding.tvContent.setContent(
                SpannedString(
                    SpannableStringBuilder().apply {
                        // The span draws the draft icon over exactly these five placeholder
                        // characters.
                        append(
                            "state",
                            CenterImageSpan(context, R.drawable.ic_chat_latest_draft),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append(" ")
                        append(draft)
                    }
                )
            )
        }
    }

    /**
     * Branches are tested in order, so any matched msgState outranks the snap flag; when nothing
     * matches, the icon is hidden.
     */
    private fun setupStateImage() {
        when {
            // crypto task in progress
            msgState == WAITING ||
                    msgState == ONGOING -> {
                if (isEncryptTask) {
                    R.drawable.animator_chat_content_encrypt
                } else {
                    R.drawable.animator_chat_content_decrypt
                }
            }
            // crypto task failed
            msgState == CRYPT_FAIL ||
                    msgState == TRANSMIT_FAIL -> {
                R.drawable.ic_crypto_task_retry
            }
            // crypto task finished
            msgState == CRYPT_SUCCESS -> {
                if (isSnapMsg) {
                    R.drawable.ic_crypto_task_snap
                } else if (isEncryptTask) {
                    R.drawable.ic_crypto_task_input
                } else {
                    R.drawable.ic_crypto_task_look
                }
            }
            // Reached only when msgState matched none of the branches above, null included.
            isSnapMsg -> {
                R.drawable.ic_crypto_task_snap
            }
            else -> {
                null
            }
        }.let { resId ->
            if (resId != null) {
                // Only animated vector drawables are started; a static icon is just shown.
                binding.state.apply {
                    isVisible = true
                    setImageResource(resId)
                    (this.drawable as? AnimatedVectorDrawable)?.let { avd ->
                        avd.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                avd.start()
                            }
                        })
                        avd.start()
                    }
                }
            } else {
                binding.state.isGone = true
            }
        }
    }

    fun setup() {
        binding.ivAvatar.apply {
            when {
                // The contactType checks run before isGroup, so types 30 and 20 always get their
                // fixed avatars.
                contactType == 30 -> {
                    loadRes(R.drawable.ic_assist_avatar)
                }
                contactType == 20 -> {
                    loadRes(R.drawable.ic_system_avatar)
                }
                isGroup -> {
                    loadGroupAvatar(avatar)
                }
                else -> {
                    loadAvatar(avatar)
                }
            }

            // unreadMsgCount and isMuteImMsg reach the badge only here, so changing either needs
            // another setup() call.
            badgeHelper.updateBadge(unreadMsgCount, this, isMuteImMsg)
        }

        binding.tvWarnContent.apply {
            isVisible = isGroup && isAtMeUnread
        }

        // The text is set only when the warning is visible; a hidden warning keeps its old text.
        if (binding.tvWarnContent.visibility == VISIBLE) {
            binding.tvWarnContent.text = "[${context.getString(R.string.messages_text_mentionyou)}]"
        }
    }

    fun setClickListener(listener: View.OnClickListener?) {
        binding.root.singleClick(listener)
    }

    fun setLongClickListener(listener: View.OnLongClickListener?) {
        binding.root.setOnLongClickListener(listener)
    }
}
