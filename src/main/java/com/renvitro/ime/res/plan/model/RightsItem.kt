/*
 * Binds one benefit tile in a horizontal or grid list. bind first forces the row's width to the
 * caller-supplied itemWidth, in pixels, with no dp conversion. The inApp flag then chooses the
 * text margins and text color. Finally it sets the image and text from the given resources.
 */
package com.renvitro.ime.res.plan.model

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.res.plan.R
import com.renvitro.ime.res.plan.databinding.RightsItemBinding

/**
 * 版本权益模型
 */
data class RightsItem(
    private val itemWidth:Int,
    private val inApp:Boolean,
    @DrawableRes val drawableRes:Int,
    @StringRes val textRes:Int
): BaseSimpleEpoxyModel(R.layout.rights_item){
    override fun bind(view: View) {
        super.bind(view)
        // Assigning the mutated layoutParams object back to the view makes it request a new
        // layout, so the new width takes effect.
        view.layoutParams = view.layoutParams.apply {
            width = itemWidth
        }
        val binding = RightsItemBinding.bind(view)
        // Both branches set all three margins and the text color, so a recycled view never keeps
        // the spacing or color from the other mode.
        if (inApp){
            binding.text.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 12.getDp()
                leftMargin = 2.getDp()
                rightMargin = 2.getDp()
            }
            binding.text.setTextColor(Color.parseColor("#F1CDA8"))
        }else{
            binding.text.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 8.getDp()
                leftMargin = 4.getDp()
                rightMargin = 4.getDp()
            }
            binding.text.setTextColor(Color.parseColor("#CC733006"))
        }
        binding.image.setImageResource(drawableRes)
        binding.text.setText(textRes)
    }
}
