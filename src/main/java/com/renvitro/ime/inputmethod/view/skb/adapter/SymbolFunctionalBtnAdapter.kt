/*
 * Draws the fixed column of functional keys on the symbol keyboard, choosing each key's content by
 * its adapter position rather than by the Int item. Every cell is a FrameLayout holding a TextView
 * at child 0 and an ImageView at child 1. The get operator shows one child and hides the other, so
 * a recycled cell never keeps the previous key's child visible. Positions 0 to 4 become delete,
 * previous page, next page, lock and the back label; any other position is left unchanged.
 */
package com.renvitro.ime.inputmethod.view.skb.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.get
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.setStateBackground
import com.renvitro.ime.inputmethod.utils.setStateTextColor
import com.drakeet.multitype.ItemViewDelegate

class SymbolFunctionalBtnAdapter(
    private val itemHeight: Int,
) : ItemViewDelegate<Int, ViewHolder>() {

    private val defaultCandidateSize = 18.dp

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // Computed once per holder: a candidateTextSize of 1.2 with defaultCandidateSize at 54
        // gives 64.8 px, and later preference changes only reach newly created holders.
        val textSize = Instances.commonPreference.candidateTextSize * defaultCandidateSize
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val frameLayout = FrameLayout(context)
        // -1 is MATCH_PARENT, so cells fill the list width while itemHeight fixes their height.
        frameLayout.layoutParams = ViewGroup.LayoutParams(-1, itemHeight)
        frameLayout.addView(textView)
        frameLayout.addView(imageView)
        return ViewHolder(frameLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Int) {
        val position = holder.bindingAdapterPosition
        when (position) {
            0 -> {
                // Index 1 selects the ImageView and hides the TextView.
                val iv = holder[1] as ImageView
                iv.setImageDrawable(SkbPool.deleteKeyDrawable)
                iv.setBackground(position)
            }
            1 -> {
                val iv = holder[1] as ImageView
                iv.setImageResource(R.drawable.ic_skb_previous_page)
                // Tints the previous-page icon with the palette's disabled text color.
                iv.setColorFilter(SkbPool.currentPalette.textDisableColor)
                iv.setBackground(position)
            }
            2 -> {
                val iv = holder[1] as ImageView
                iv.setImageResource(R.drawable.ic_skb_next_page)
                iv.setBackground(position)
            }
            3 -> {
                val iv = holder[1] as ImageView
                iv.setImageResource(R.drawable.ic_skb_lock_off)
                iv.setBackground(position)
            }
            4 -> {
                // Index 0 selects the TextView and hides the ImageView.
                val tv = holder[0] as TextView
                tv.setTextColor()
                tv.setText(R.string.ime_back)
                tv.setBackground(position)
            }
        }
    }

    // Shows and returns the child at [position] (0 = text, otherwise image); hides the other one
    private operator fun ViewHolder.get(position: Int): View {
        val frameLayout = itemView as FrameLayout
        return if (position == 0) {
            frameLayout[1].visibility = View.GONE
            frameLayout[0]
        } else {
            frameLayout[0].visibility = View.GONE
            frameLayout[1]
        }.apply { visibility = View.VISIBLE }
    }

    /**
     * Position 4, the back key, takes the indicator back colors; every other position takes the
     * functional key colors.
     */
    private fun View.setBackground(position: Int) {
        val itemPalette = SkbPool.currentPalette
        if (position == 4) {
            setStateBackground(
                itemPalette.indicatorBackBkgColor,
                itemPalette.indicatorBackBkgHighlightColor
            )
        } else {
            setStateBackground(
                itemPalette.functionalBkgColor,
                itemPalette.functionalBkgHighlightColor
            )
        }
    }

    /**
     * Having no parameters, this extension does not clash with the member setTextColor(Int); it
     * applies the back key's normal and highlight text colors.
     */
    private fun TextView.setTextColor() {
        val itemPalette = SkbPool.currentPalette
        setStateTextColor(
            itemPalette.indicatorBackTextColor,
            itemPalette.indicatorBackTextHighlightColor
        )
    }

}
