/*
 * Shows one recent contact as an avatar and a name in a fixed-width cell inside Epoxy lists. Epoxy
 * builds it through the generated model and passes the avatar, the name and the click listener
 * through the annotated setters, which write straight into the inflated binding.
 */
package com.renvitro.ime.chat.forward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.RecentContactItemBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick

/**
 * With MANUAL, Epoxy leaves the layout params alone, so init sets them. With fullSpan false, the
 * view takes a single grid cell.
 */
@ModelView(
    fullSpan = false, autoLayout = ModelView.Size.MANUAL
)
class RecentContactModel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: RecentContactItemBinding

    var avatar: String? = null
        /**
         * Because this is a CallbackProp, Epoxy resets it to null when the view is recycled, so
         * loadAvatar is also called with null.
         */
        @CallbackProp set(value) {
            binding.ivAvatar.loadAvatar(value)
            field = value
        }

    var name: String? = null
        @CallbackProp set(value) {
            binding.tvName.text = value
            field = value
        }

    init {
        layoutParams = ViewGroup.MarginLayoutParams(74.getDp(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.slt_presse_bkg)
        setPaddingRelative(6.getDp(), 16.getDp(), 6.getDp(), 16.getDp())
        // The binding must be assigned here before any setter runs; the property initializers
        // write the backing fields directly and never touch it.
        binding = RecentContactItemBinding.inflate(LayoutInflater.from(context), this)
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        binding.root.singleClick(listener)
    }
}
