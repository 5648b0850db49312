/*
 * Supplies text cells of fixed height for a list of strings, drawn with the functional colors and
 * the scaled candidate text size. Unlike the grid cells, these have no single-line limit or
 * ellipsis. Binding sets the text and a click handler that passes onClick both the string and the
 * holder's position.
 */
package com.renvitro.ime.inputmethod.view.candidate

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView

import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.setStateBackground
import com.renvitro.ime.inputmethod.utils.setStateTextColor
import com.drakeet.multitype.ItemViewDelegate

class PinyinAdapter(
    private val itemHeight: Int,
    private val onClick: (String, Int) -> Unit
) : ItemViewDelegate<String, ViewHolder>() {

    private val defaultCandidateSize = getDp(19)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // The base size is scaled by the preference. It is read once per holder, so existing cells
        // keep their old size after a change.
        val textSize = defaultCandidateSize * Instances.commonPreference.candidateTextSize
        val palette = SkbPool.currentPalette
        return ViewHolder(TextView(context).apply {
            gravity = Gravity.CENTER
            setStateTextColor(palette.functionalTextColor, palette.functionalTextHighlightColor)
            setStateBackground(palette.functionalBkgColor, palette.functionalBkgHighlightColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, itemHeight)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        (holder.itemView as TextView).apply {
            text = item
        }
        // The string is captured when the holder is bound, but the position is read only when the
        // click happens.
        holder.itemView.singleClick {
            onClick(item, holder.adapterPosition)
        }
    }
}
