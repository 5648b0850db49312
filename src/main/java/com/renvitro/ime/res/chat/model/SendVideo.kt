/*
 * Renders an outgoing video message bubble: a rounded preview loaded from a path or a blur hash,
 * the clip length, a host-app label and the encryption or send state. Callers push data in through
 * the setters. Setting msgState redraws the state views through the EncryptingMsg default
 * behaviour, and stopTaskOngoingAnimation stops the animation on the main state icon.
 */
package com.renvitro.ime.res.chat.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.utils.time.CallTimeFormatter
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.res.chat.MsgSourceView
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.dimen
import com.renvitro.ime.res.chat.databinding.ChatRecordVideoRightItemBinding
import com.noober.background.view.BLView

class SendVideo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg, EncryptingMsg {

    /**
     * Created on the first setDuration call, then reused for every later call.
     */
    private val timeFormatter by lazy {
        CallTimeFormatter()
    }
    /**
     * Inflated with this view as parent, so the layout's views live inside this ConstraintLayout.
     */
    private val binding: ChatRecordVideoRightItemBinding =
        ChatRecordVideoRightItemBinding.inflate(LayoutInflater.from(context), this)

    override var index: String = ""
    override var needSendReceipt: Boolean = false
    /**
     * Every assignment, null included, redraws the state icon, its label and the second icon.
     */
    var msgState: Int? = null
        set(value) {
            field = value
            setEncryptMsgState(value, binding.state, binding.tvState, binding.state2)
        }

    override fun cancelEncryptingAnimation(view: ImageView) {
        super<EncryptingMsg>.cancelEncryptingAnimation(view)
    }

    override fun setEncryptMsgState(
        integer: Int?, view: ImageView, view1: TextView, view2: ImageView?
    ) {
        super<EncryptingMsg>.setEncryptMsgState(integer, view, view1, view2)
    }

    fun setImage(path: String?) {
        // A null path leaves whatever preview is already shown.
        if (path == null) return
        // The second corner argument is 0, while the other three use the item radius.
        ImgLoader.loadCoverWithCorners(
            context, path, binding.videoPreview,
            dimen(R.dimen.chat_record_item_radius), 0, dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius)
        )
    }

    fun setImage(imageBlur: ImageBlur?) {
        if (imageBlur == null) return
        // Uses the same corner radii as the path overload, drawing from the blur hash at the
        // entity's width and height.
        ImgLoader.loadBlurHashImageWithCorners(
            context, imageBlur.blurHash, imageBlur.width, imageBlur.height,
            dimen(R.dimen.chat_record_item_radius), 0, dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius), binding.videoPreview
        )
    }

    fun setDuration(duration: Int) {
        // Duration is in seconds. Multiplying by 1000L gives milliseconds as a Long, so 90 becomes
        // 90000 without Int overflow.
        binding.duration.text = timeFormatter.format(duration * 1000L)
    }

    fun setClickListener(listener: View.OnClickListener?) {
        binding.videoPreview.singleClick(listener)
    }

    fun setLongClickListener(listener: View.OnLongClickListener?) {
        binding.videoPreview.setOnLongClickListener(listener)
    }

    fun setTaskStateClickListener(listener: View.OnClickListener?) {
        // The icon and the label share one listener, so tapping either one triggers the same
        // action.
        binding.state.singleClick(listener)
        binding.tvState.singleClick(listener)
    }

    fun stopTaskOngoingAnimation() {
        cancelEncryptingAnimation(binding.state)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp)
        // The host-app background is only shown when a host app is known
        binding.bkgFromIme.isVisible = !hostApp.isNullOrEmpty()
    }
}
