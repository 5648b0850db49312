/*
 * An Epoxy model that fills an empty-list placeholder with an image and a description when it is
 * bound.
 */
package com.renvitro.ime.res.common.model

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

/**
 * Displayed when a list or page is empty.
 *
 * This shows an image and a description.
 */
data class EmptyState(
        @DrawableRes val imageRes: Int,
        @StringRes val textRes: Int = 0,
        val msg: CharSequence? = null):
    BaseSimpleEpoxyModel(R.layout.simple_state_indicator) {
    override fun bind(view: View) {
        super.bind(view)
        with(view as ViewGroup) {
            findViewById<ImageView>(R.id.iv).setImageResource(imageRes)
            findViewById<TextView>(R.id.tv).apply {
                // A textRes of 0 means no string resource is given. msg is applied after it, so
                // when both are set, msg is the text that shows.
                if (textRes != 0)
                    setText(textRes)
                msg?.let {
                    text = it
                }
            }
        }
    }
}
