/*
 * A custom view that inflates the group QR code layout into itself, shows the group name and
 * expiration text through delegated properties, and loads a QR bitmap with rounded corners through
 * Glide.
 */
package com.renvitro.ime.main.group.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.delegate.viewText
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.LayoutGroupQrcodeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GroupQRCodeLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutGroupQrcodeBinding.inflate(LayoutInflater.from(context), this)

    var groupName: CharSequence? by viewText(binding.tvGroupName)
    var expiration: CharSequence? by viewText(binding.tvExpiration)

    init {
        binding.root.setBackgroundResource(R.drawable.shape_outline_r16)
        // Clips the children to the outline of the rounded background set just above, so content
        // does not draw past its corners.
        binding.root.clipToOutline = true
    }

    fun setQrcode(bitmap: Bitmap) {
        Glide.with(binding.ivQrcode)
                .load(bitmap)
                .transform(RoundedCorners(12.getDp()))
                .into(binding.ivQrcode)
    }
}
