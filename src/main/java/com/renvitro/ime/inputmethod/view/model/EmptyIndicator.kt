package com.renvitro.ime.inputmethod.view.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R

/**
 * The list item the keyboard's panels show when a list is empty: a picture and a line of text.
 * A message, when given, is shown instead of the text resource. This one fills the panel's height;
 * WrapContentEmptyIndicator takes only the room it needs (a folded panel).
 */
open class EmptyIndicator @JvmOverloads constructor(
    @DrawableRes val imageRes: Int,
    @StringRes val textRes: Int,
    val msg: CharSequence? = null,
    @LayoutRes layoutRes: Int = R.layout.empty_item_ime,
) : BaseSimpleEpoxyModel(layoutRes) {

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<ImageView>(R.id.iv)?.setImageResource(imageRes)
        view.findViewById<TextView>(R.id.tv)?.let {
            if (msg.isNullOrEmpty()) it.setText(textRes) else it.text = msg
        }
    }

    override fun equals(other: Any?): Boolean =
        other is EmptyIndicator && other.javaClass == javaClass && super.equals(other) &&
            other.imageRes == imageRes && other.textRes == textRes && other.msg == msg

    override fun hashCode(): Int = ((super.hashCode() * 31 + imageRes) * 31 + textRes) * 31 + (msg?.hashCode() ?: 0)
}

class WrapContentEmptyIndicator @JvmOverloads constructor(
    @DrawableRes imageRes: Int,
    @StringRes textRes: Int,
    msg: CharSequence? = null,
) : EmptyIndicator(imageRes, textRes, msg, R.layout.empty_item_ime_wrap_content)
