/*
 * Renders each symbol string as a centered TextView cell of height itemHeight and reports taps
 * with that string. Text size is fixed when the holder is created. Palette text colors and
 * backgrounds are reapplied on every bind, so a rebound cell shows the current palette.
 */
package com.renvitro.ime.inputmethod.view.skb.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.setStateBackground
import com.renvitro.ime.inputmethod.utils.setStateTextColor
import com.drakeet.multitype.ItemViewDelegate

class SymbolGridAdapter(
    private val itemHeight: Int,
    private val onClick: (cand: String) -> Unit
) : ItemViewDelegate<String, ViewHolder>() {

    private val defaultCandidateSize = 19.dp

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // The preference acts as a multiplier: 1.0 with defaultCandidateSize at 57 gives 57 px.
        val textSize = Instances.commonPreference.candidateTextSize * defaultCandidateSize
        val itemView = TextView(context)
        itemView.gravity = Gravity.CENTER
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        itemView.layoutParams = ViewGroup.LayoutParams(-1, itemHeight)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        // Read on each bind rather than stored, so a palette change is picked up when the cell is
        // rebound.
        val itemPalette = SkbPool.currentPalette
        (holder.itemView as TextView).apply {
            text = item
            setStateTextColor(
                itemPalette.normalTextColor,
                itemPalette.normalTextHighlightColor
            )
            setStateBackground(itemPalette.normalBkgColor, itemPalette.normalBkgHighlightColor)
        }
        // The click reports the string captured at this bind, not a position.
        holder.itemView.singleClick { onClick(item) }
    }

}
