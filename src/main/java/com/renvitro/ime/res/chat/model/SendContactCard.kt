/*
 * Shows a sent contact card with a name, a round avatar and a member identity badge, plus an
 * encryption status indicator. Content setters write straight to their views. msgState forwards
 * every assignment to setEncryptMsgState together with the state, tvState and state2 views. Clicks
 * and long clicks go to the card background, and task-state clicks go to both status views.
 */
package com.renvitro.ime.res.chat.model

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.setGroupMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordContactRightItemBinding

@SuppressLint("ClickableViewAccessibility")
class SendContactCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {
    override var index: String = ""

    override var needSendReceipt: Boolean = false

    private val binding = ChatRecordContactRightItemBinding.inflate(LayoutInflater.from(context), this)

    var msgState: Int? = null
        set(value) {
            field = value
            binding.apply {
                setEncryptMsgState(
                    msgState = value,
                    state = state,
                    tvState = tvState,
                    state2 = state2
                )
            }
        }

    fun setCardName(name: String) {
        binding.cardName.text = name
    }

    fun setCardAvatar(data: String?) {
        // A default avatar drawable is passed along with the data, which may be null.
        ImgLoader.loadCircleUriImageWithDefault(
            context,
            data,
            binding.cardAvatar,
            R.drawable.ic_default_avatar
        )
    }

    fun setCardMemberType(type: Int) {
        // The identity style is chosen from the integer type passed in, unchanged.
        binding.cardMemberIdentity.apply {
            setGroupMemberIdentityStyle(type)
        }
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.bkg.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.bkg.setOnLongClickListener(listener)
    }

    fun setTaskStateClickListener(listener: OnClickListener?) {
        // One listener serves both the status icon and its label.
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        // Host app styling is applied to bkg as well as msv, and bkg is the same view that
        // receives clicks.
        binding.msv.setHostApp(hostApp)
        binding.bkg.setBkgBaseOnHostApp(hostApp)
    }
}
