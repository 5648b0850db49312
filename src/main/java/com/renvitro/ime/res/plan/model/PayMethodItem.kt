/*
 * Shows one payment-method row: an icon, a name and a check mark that is shown or hidden. Epoxy's
 * annotation processing turns the annotated setters into a model whose binding calls them. The row
 * inflates its own layout into itself when it is constructed.
 */
package com.renvitro.ime.res.plan.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.res.plan.databinding.PayMethodItemBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT, fullSpan = true)
class PayMethodItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = PayMethodItemBinding.inflate(LayoutInflater.from(context), this)

    @ModelProp
    fun setIconRes(@DrawableRes iconRes: Int) {
        binding.ivIcon.setImageResource(iconRes)
    }

    @ModelProp
    fun setName(name: String) {
        binding.tvName.text = name
    }

    @ModelProp
    fun isChecked(isChecked: Boolean) {
        binding.ivChecked.isVisible = isChecked
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        singleClick(listener)
    }
}
