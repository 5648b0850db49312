/*
 * Epoxy model for one tab of a settings indicator strip. bind sets the title text and shows the
 * bottom image and blue text only when selected. It also picks a white background whose single
 * rounded 16dp corner depends on the tab's position index among count tabs.
 */
package com.renvitro.ime.inputmethod.view.setting

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.get

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.res.group.color
import com.noober.background.drawable.DrawableCreator

@Suppress("unused")
data class IGuardSettingIndicatorItem(
    val textRes: Int,
    val isSelected: Boolean,
    val index: Int,
    val count: Int,
) : BaseSimpleEpoxyModel(R.layout.ime_setting_indicator) {

    init {
        id(textRes)
    }


    override fun bind(view: View) {
        super.bind(view)
        val title = (view as ViewGroup)[0] as TextView
        val bottomIndicator = (view)[1] as ImageView

        bottomIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
        title.setText(textRes)

        if (isSelected) title.setTextColor(title.color(R.color.text_color_blue))
        else title.setTextColor(title.color(R.color.text_color_black))

        // Branches are tried in order, so index 0 wins even when count is 1; with count 3, index 2
        // matches count - 1 and index 1 falls to else.
        when (index) {
            0 -> {
                view.background =
                    DrawableCreator.Builder()
                        .setCornersRadius(0f, 0f, 16.dp, 0f)
                        .setSolidColor(Color.WHITE)
                        .build()
            }
            count - 1 -> {
                view.background =
                    DrawableCreator.Builder()
                        .setCornersRadius(0f, 0f, 0f, 16.dp)
                        .setSolidColor(Color.WHITE)
                        .build()
            }
            else -> {
                // Replacing the background here also drops any rounded drawable left from an
                // earlier bind of a recycled view.
                view.setBackgroundColor(Color.WHITE)
            }
        }
    }
}
