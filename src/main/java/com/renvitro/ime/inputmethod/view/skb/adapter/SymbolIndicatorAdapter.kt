/*
 * Draws the category tabs under the symbol keyboard. Each tab is a FrameLayout of fixed resource
 * width holding a TextView, which binding always hides, and an ImageView that shows the icon. Each
 * item pairs the selected index (first) with an icon resource (second). A tab is highlighted when
 * first equals its adapter position. Tapping a tab passes its current adapter position to onClick.
 */
package com.renvitro.ime.inputmethod.view.skb.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.get
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.drakeet.multitype.ItemViewDelegate

class SymbolIndicatorAdapter(
    private val onClick: (index: Int) -> Unit
) : ItemViewDelegate<Pair<Int, Int>, ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val tv = TextView(context)
        tv.gravity = Gravity.CENTER
        // Plain textSize is in sp.
        tv.textSize = 14f
        tv.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val iv = ImageView(context)
        iv.scaleType = ImageView.ScaleType.CENTER
        iv.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val linearLayout = FrameLayout(context)
        linearLayout.layoutParams = ViewGroup.LayoutParams(
            linearLayout.context.dimen(R.dimen.symbols_skb_bottom_indicator_width),
            -1
        )
        linearLayout.addView(tv)
        linearLayout.addView(iv)
        return ViewHolder(linearLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Pair<Int, Int>) {
        val tv = (holder.itemView as FrameLayout)[0] as TextView
        val iv = (holder.itemView as FrameLayout)[1] as ImageView
        val itemPalette = SkbPool.currentPalette
        // Position 0 always shows the frequently-used icon and ignores item.second; other
        // positions show item.second.
        when (holder.adapterPosition) {
            0 -> {
                tv.visibility = View.GONE
                iv.visibility = View.VISIBLE
                iv.setImageResource(R.drawable.ic_ime_emoji_group_frequently_use)
                if (item.first == 0) {
                    iv.setColorFilter(itemPalette.indicatorTextHighlightColor)
                } else {
                    iv.setColorFilter(itemPalette.indicatorTextColor)
                }
            }
            else -> {
                tv.visibility = View.GONE
                iv.visibility = View.VISIBLE
                iv.setImageResource(item.second)
                // For item (2, icon), position 2 gets the highlight tint and position 3 the normal
                // tint.
                if (item.first == holder.adapterPosition) {
                    iv.setColorFilter(itemPalette.indicatorTextHighlightColor)
                } else {
                    iv.setColorFilter(itemPalette.indicatorTextColor)
                }
            }
        }

        // The background follows the same rule, so a selected tab gets both the highlight tint and
        // the highlight background.
        if (item.first == holder.adapterPosition) {
            holder.itemView.setBackgroundColor(itemPalette.indicatorBkgHighlightColor)
        } else {
            holder.itemView.setBackgroundColor(itemPalette.indicatorBkgColor)
        }

        // adapterPosition reflects the position when tapped, not when bound.
        holder.itemView.singleClick { onClick(holder.adapterPosition) }

    }


}
