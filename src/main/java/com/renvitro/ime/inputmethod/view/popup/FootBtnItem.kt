/*
 * An Epoxy footer-button model for the decrypt popup. It is a data class holding a label, a text
 * color, a top icon, its tint and an enabled flag, and bind writes all of them onto a TextView
 * layout.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvitro.ime.base.extensions.drawable
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.utils.setTextViewDrawableColor

data class FootBtnItem(
    @StringRes
    val text: Int,

    @ColorInt
    val color: Int,


    @DrawableRes
    val drawable: Int,

    val isEnable: Boolean,

    @ColorInt
    val drawableColor: Int = color
) : BaseSimpleEpoxyModel(R.layout.decrypt_popup_foot_button) {

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Splits the row evenly by integer division: 4 spans over 2 items gives 2 each, while 4
        // spans over 3 items gives 1 each and leaves one span unused.
        return totalSpanCount / itemCount
    }

    override fun bind(view: View) {
        super.bind(view)
        view.isEnabled = isEnable
        // The cast requires the root of decrypt_popup_foot_button to be a TextView.
        with(view as TextView) {
            // this@FootBtnItem is needed because inside with(TextView), text would resolve to the
            // TextView's own property.
            setText(this@FootBtnItem.text)
            setTextColor(color)
            setCompoundDrawablesWithIntrinsicBounds(null, context.drawable(drawable), null, null)
            setTextViewDrawableColor(drawableColor)
        }
    }


}
