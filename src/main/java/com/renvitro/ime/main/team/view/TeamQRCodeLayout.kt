/*
 * Inflates the team QR code layout directly into this ConstraintLayout and exposes the team name,
 * expiration and QR state texts as properties bound to child text views through viewText. The
 * state group's visibility starts from the qrcodeStateVisible XML attribute and can be toggled at
 * runtime. setQrcode hands a bitmap to Glide, which displays it in the image view with rounded
 * corners.
 */
package com.renvitro.ime.main.team.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.renvitro.ime.common.delegate.viewText
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.LayoutTeamQrcodeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class TeamQRCodeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutTeamQrcodeBinding.inflate(LayoutInflater.from(context), this)

    var teamName: CharSequence? by viewText(binding.tvName)
    var expiration: CharSequence? by viewText(binding.tvExpiration)
    var qrCodeState: CharSequence? by viewText(binding.tvQrcodeState)

    /**
     * The getter reads the group's real visibility, so the backing field is only ever written and
     * visibility changes made directly on the group are still reported.
     */
    var isQrcodeStateVisible: Boolean = false
        get() = binding.groupQrcodeState.isVisible
        set(value) {
            binding.groupQrcodeState.isVisible = value
            field = value
        }


    init {
        binding.root.run {
            setBackgroundResource(R.drawable.shape_outline_r16)
            // Children are clipped to the outline that the background drawable provides.
            clipToOutline = true
        }
        context.obtainStyledAttributes(attrs, R.styleable.TeamQRCodeLayout).run {
            val visible = getBoolean(R.styleable.TeamQRCodeLayout_qrcodeStateVisible, false)
            // The flag is read before recycle because a typed array must not be used once
            // recycled; a missing attribute leaves the group hidden.
            recycle()
            isQrcodeStateVisible = visible
        }
    }

    fun setQrcode(bitmap: Bitmap) {
        Glide.with(binding.ivQrcode)
            .load(bitmap)
            .transform(RoundedCorners(12.dp))
            .into(binding.ivQrcode)
    }


}
