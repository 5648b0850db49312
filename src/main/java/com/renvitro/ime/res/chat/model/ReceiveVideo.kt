/*
 * Shows a received video message as a rounded preview image with a formatted duration, and sends
 * click and long-click handling to that preview. The preview comes either from an image path or
 * from an ImageBlur, through two setImage overloads that both load into videoPreview. setHostApp
 * also shows or hides an extra background layer.
 */
package com.renvitro.ime.res.chat.model

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.utils.time.CallTimeFormatter
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ChatRecordVideoLeftItemBinding
import com.renvitro.ime.res.chat.dimen

@SuppressLint("ClickableViewAccessibility", "SetTextI18n")
class ReceiveVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IdenticalMsg {
    override var index: String = ""

    override var needSendReceipt: Boolean = false

    private val binding = ChatRecordVideoLeftItemBinding.inflate(LayoutInflater.from(context), this)

    private val timeFormatter by lazy { CallTimeFormatter() }

    /**
     * A null path does nothing. Otherwise one corner argument is 0 and the other three use
     * chat_record_item_radius.
     */
    fun setImage(path: String?) {
        if (null == path) return
        ImgLoader.loadCoverWithCorners(context,
            path,
            binding.videoPreview,
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
        )
    }

    fun setImage(imageBlur: ImageBlur?) {
        if (null == imageBlur) return
        // This uses the same corner pattern as the path overload, but builds the preview from the
        // blur hash and the given width and height.
        ImgLoader.loadBlurHashImageWithCorners(context,
            imageBlur.blurHash,
            imageBlur.width,
            imageBlur.height,
            0,
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            dimen(R.dimen.chat_record_item_radius),
            binding.videoPreview
        )
    }

    fun setDuration(duration: Int) {
        // The multiply is done in Long, so a large Int duration cannot overflow. For example, 65
        // becomes 65000L before formatting.
        binding.duration.text = timeFormatter.format(duration * 1000L)
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.videoPreview.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.videoPreview.setOnLongClickListener(listener)
    }

    fun setHostApp(hostApp: String?) {
        binding.msv.setHostApp(hostApp, false)
        // The bkgFromIme layer shows only for a non-null, non-empty host app, so both null and an
        // empty string hide it.
        binding.bkgFromIme.isVisible = hostApp.isNullOrEmpty().not()
    }
}
