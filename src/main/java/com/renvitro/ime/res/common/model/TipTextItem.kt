/*
 * A ConstraintLayout that inflates the item_tip binding into itself when it is built. It serves as
 * an Epoxy model view with two props: the tip text and the tip's background color.
 */
package com.renvitro.ime.res.common.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.res.common.R
import com.renvitro.ime.res.common.databinding.ItemTipBinding

@ModelView(defaultLayout = R.layout.item_tip)
class TipTextItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ItemTipBinding.inflate(LayoutInflater.from(context), this, true)

    @ModelProp
    fun content(title: String) {
        binding.tvTip.text = title
    }

    @ModelProp
    fun backgroundColor(@ColorRes color: Int) {
        // color is a resource ID, not a color value, so it is first resolved through the view's
        // context.
        binding.tvTip.setBackgroundColor(context.getColor(color))
    }
}
