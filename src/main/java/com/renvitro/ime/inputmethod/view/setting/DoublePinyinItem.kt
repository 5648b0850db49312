/*
 * Epoxy model for a row whose root holds two TextViews. bind colors the two TextViews from
 * textColor and imageColor and wires their clicks, and unbind clears every child's listener. The
 * switch-schema listener is read only in bind, so setSwitchSchemaClickListener must run before
 * binding to take effect.
 */
package com.renvitro.ime.inputmethod.view.setting

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.get

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.utils.setTextViewDrawableColor

data class DoublePinyinItem(
    val textRes: Int,
    val textColor: Int,
    val imageColor: Int,
) : BaseSimpleEpoxyModel(R.layout.double_pinyin_item) {

    private var switchSchemaClickListener: View.OnClickListener? = null

    init {
        // The Epoxy id comes from textRes, so two items with the same text share an id.
        id(textRes)
    }

    override fun onClick(listener: View.OnClickListener): DoublePinyinItem {
        super.onClick(listener)
        return this
    }

    fun setSwitchSchemaClickListener(listener: View.OnClickListener?): DoublePinyinItem {
        this.switchSchemaClickListener = listener
        return this
    }

    override fun bind(view: View) {
        super.bind(view)

        val viewGroup = view as ViewGroup

        // Needs a ViewGroup root with TextViews at children 0 and 1, or these casts and lookups
        // throw.
        val textView1 = viewGroup[0] as TextView
        val textView2 = viewGroup[1] as TextView

        textView2.setTextColor(textColor)
        textView2.setTextViewDrawableColor(textColor)
        textView1.setTextViewDrawableColor(imageColor)

        textView1.setOnClickListener {
            view.performClick()
        }
        textView2.setOnClickListener(switchSchemaClickListener)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        val viewGroup = view as ViewGroup
        (0 until viewGroup.childCount).map {
            viewGroup.getChildAt(it).setOnClickListener(null)
        }
    }
}
