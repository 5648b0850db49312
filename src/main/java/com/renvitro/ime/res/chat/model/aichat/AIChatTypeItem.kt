/*
 * Renders one selectable chat-type chip made of an icon, an optional label, a premium badge and a
 * rounded background. Callers assign the four color fields and icon first, then call setupIcon and
 * setupStyle. Both methods read those fields only at call time, so a color or icon changed later
 * has no effect until the matching setup method runs again. The label text uses the highlight
 * color while pressed or selected and the normal color otherwise.
 */
package com.renvitro.ime.res.chat.model.aichat

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.extensions.toStateList
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.chat.databinding.ItemAiChatTypeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.noober.background.drawable.DrawableCreator

@SuppressLint("ViewConstructor", "CustomViewStyleable")
class AIChatTypeItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : ConstraintLayout(context, attrs, def) {
    /**
     * The two-argument binding inflate attaches the inflated views directly under this
     * ConstraintLayout.
     */
    private val binding = ItemAiChatTypeBinding.inflate(LayoutInflater.from(context), this)

    var normalColor: Int = 0

    var highlightColor: Int = 0

    var normalColorBkg: Int = 0

    var highlightColorBkg: Int = 0

    var icon: String = ""

    private var iconTarget: CustomTarget<Drawable>? = null

    /**
     * An empty name hides the spacer, drops the start padding and shrinks the end padding from
     * 12dp to 8dp, so the chip collapses to an icon-only chip without a stray gap.
     */
    fun setName(name: String) {
        binding.tvType.text = name
        if (name.isEmpty()) {
            binding.space.visibility = View.GONE
            binding.tvType.setPadding(0, 0, 8.dp, 0)
        } else {
            binding.space.visibility = View.VISIBLE
            binding.tvType.setPadding(4.dp, 0, 12.dp, 0)
        }
    }

    /**
     * The premium badge is shown only when the type is not free.
     */
    fun setFree(free: Boolean) {
        binding.ivPremium.visibility = if (!free) View.VISIBLE else View.GONE
    }

    fun setupIcon() {
        // "drawable://<resId>" loads a local resource, anything else is loaded as a URL
        val builder: RequestBuilder<Drawable> = if (icon.startsWith("drawable://")) {
            val res = icon.substringAfter("drawable://").toInt()
            Glide.with(context).load(res)
        } else {
            Glide.with(context).load(icon)
        }

        // Any earlier request is cleared first, so a late result for an old icon cannot overwrite
        // the new one.
        iconTarget?.let { Glide.with(context).clear(it) }
        iconTarget = builder.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                resource.setBounds(0, 0, 16.dp, 16.dp)
                resource.toStateList(
                    intArrayOf(android.R.attr.state_pressed) to highlightColor,
                    intArrayOf(android.R.attr.state_selected) to highlightColor,
                    intArrayOf() to normalColor
                )
                binding.ivType.setImageDrawable(resource)
            }

            // This is reached when Glide clears the request, for example on the next setupIcon
            // call; the placeholder may be null, which empties the image.
            override fun onLoadCleared(placeholder: Drawable?) {
                binding.ivType.setImageDrawable(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.ivType.setImageDrawable(errorDrawable)
            }
        })
    }

    /**
     * Sets the text to a highlight/normal state list and builds the background from
     * highlightColorBkg while pressed and normalColorBkg otherwise, with 8dp corners.
     */
    fun setupStyle() {
        binding.tvType.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ),
                intArrayOf(
                    highlightColor,
                    highlightColor,
                    normalColor
                )
            )
        )
        binding.bkg.background = DrawableCreator.Builder()
            .setCornersRadius(8.dp.toFloat())
            .setPressedSolidColor(highlightColorBkg, normalColorBkg)
            .build()
    }

    /**
     * The listener goes on the background view rather than on this layout.
     */
    fun setActionClickListener(listener: OnClickListener?) {
        binding.bkg.singleClick(listener)
    }
}
