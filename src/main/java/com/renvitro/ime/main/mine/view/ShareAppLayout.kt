/*
 * Shows a share card with the user's name, avatar and a QR code bitmap inside a rounded container.
 * It works like the QR card layout but has no team name. The binding is inflated into this view,
 * the name goes through a text delegate, and images load as soon as they are set.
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
import com.renvitro.ime.main.databinding.LayoutShareAppBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ShareAppLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutShareAppBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The delegate is created after the binding so that the name text view already exists when it
     * is bound.
     */
    private val userNameDelegate = viewText<ShareAppLayout>(binding.tvUserName)

    init {
        binding.root.setBackgroundResource(R.drawable.shape_outline_r16)
        // Clipping keeps child content inside the rounded outline given by the background
        // drawable.
        binding.root.clipToOutline = true
    }

    var userName by userNameDelegate

    var userAvatar: String? = null
        set(value) {
            // The avatar loads before the field is updated, so reading the property gives the
            // value last set, whatever the load result.
            binding.ivAvatar.loadAvatar(value)
            field = value
        }

    fun setQrcode(bitmap: Bitmap) {
        // Each call starts a new load into the same view, with corners rounded by 12 dp.
        Glide.with(binding.ivQrcode)
            .load(bitmap)
            .transform(RoundedCorners(12.dp))
            .into(binding.ivQrcode)
    }
}
