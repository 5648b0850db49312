/*
 * Shows a received contact card with a name, a circular avatar and a group-member identity badge
 * on a left-side layout. Each setter writes straight into one bound view, and both click handlers
 * attach to the bkg background view.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.setGroupMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordContactLeftItemBinding

class ReceiveContactCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {

    private val binding = ChatRecordContactLeftItemBinding.inflate(LayoutInflater.from(context), this)

    override var index: String = ""
    override var needSendReceipt = false

    fun setCardName(name: String) {
        binding.cardName.text = name
    }

    fun setCardAvatar(avatar: String?) {
        // Loads the avatar clipped to a circle and passes ic_default_avatar as the default
        // drawable; a null avatar string goes to ImgLoader unchanged.
        ImgLoader.loadCircleUriImageWithDefault(context, avatar, binding.cardAvatar, R.drawable.ic_default_avatar)
    }

    fun setCardMemberType(memberType: Int) {
        binding.cardMemberIdentity.setGroupMemberIdentityStyle(memberType)
    }

    fun setClickListener(listener: OnClickListener?) {
        // Taps go through singleClick, while long presses use the plain listener, both on the same
        // background view.
        binding.bkg.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.bkg.setOnLongClickListener(listener)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, isSend = false)
        binding.bkg.setBkgBaseOnHostApp(hostApp, false)
    }
}
