/*
 * An Epoxy model that fills a TextView root from a string resource, raw text and a color. Zero
 * means unset for textRes and textColor.
 */
package com.renvitro.ime.res.contact.model

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.contact.R

data class TextSection(
    @StringRes
    val textRes: Int = 0,
    val text: String? = null,
    @ColorInt
    val textColor: Int = 0
) : BaseSimpleEpoxyModel(R.layout.text_section_item) {
    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).apply {
            if (textRes != 0) setText(textRes)
            // Runs after the resource text, so a non-null text replaces textRes when both are set.
            this@TextSection.text?.let { this.text = it }
            // A color of 0 counts as unset, so the view keeps the color from its layout.
            if (textColor != 0) setTextColor(textColor)
        }
    }
}
