/*
 * Shows a card with a user's name, team name, avatar and QR code bitmap. The binding is inflated
 * straight into this layout, and the two name properties are backed by delegates bound to their
 * text views. The avatar and QR code are loaded into their image views as soon as they are set,
 * and callers may set these members in any order.
 */
package com.renvitro.ime.main.mine.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.delegate.viewText
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.LayoutMyQrcodeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class MyQRCodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutMyQrcodeBinding.inflate(LayoutInflater.from(context), this)
    private val userNameDelegate = viewText<MyQRCodeLayout>(binding.tvUserName)
    private val teamNameDelegate = viewText<MyQRCodeLayout>(binding.tvTeamName)

    init {
        binding.root.setBackgroundResource(R.drawable.shape_outline_r16)
        // Without outline clipping, children such as the images could draw past the rounded
        // corners of the background shape.
        binding.root.clipToOutline = true
    }

    var userName by userNameDelegate

    var teamName by teamNameDelegate

    var userAvatar: String? = null
        set(value) {
            // The load starts before the field is stored, so the getter returns the last value
            // passed in even if loading fails.
            binding.ivAvatar.loadAvatar(value)
            field = value
        }

    fun setQrcode(bitmap: Bitmap) {
        // The corner radius is 12 dp turned into pixels by the dp extension, and the transform is
        // applied to the bitmap before it is shown.
        Glide.with(binding.ivQrcode)
            .load(bitmap)
            .transform(RoundedCorners(12.dp))
            .into(binding.ivQrcode)
    }
}
