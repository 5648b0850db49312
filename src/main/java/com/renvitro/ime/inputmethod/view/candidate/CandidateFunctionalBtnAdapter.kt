/*
 * Supplies the views for five fixed function buttons in the candidate list, choosing what each
 * shows by its adapter position rather than by the Int item. Every holder is a FrameLayout of
 * fixed height with a TextView and an ImageView stacked on top of each other. On binding, get
 * makes one child visible and hides the other, and then the shown child gets its text or icon and
 * its state colors from SkbPool.currentPalette. Position 4 uses the primary colors, and every
 * other position uses the functional colors.
 */
package com.renvitro.ime.inputmethod.view.candidate

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.get
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.setStateBackground
import com.renvitro.ime.inputmethod.utils.setStateTextColor
import com.drakeet.multitype.ItemViewDelegate

class CandidateFunctionalBtnAdapter(
    private val itemHeight: Int
) : ItemViewDelegate<Int, ViewHolder>() {

    private val defaultCandidateSize = getDp(18)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // The preference scales the base size, which is then applied as pixels: a base of 54 with
        // a preference of 1.2 gives 64.8 px. It is read only here, so a later change reaches new
        // holders only.
        val textSize = defaultCandidateSize * Instances.commonPreference.candidateTextSize
        val textView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        // Both children match the container, so they overlap, and get leaves only one of them
        // visible.
        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                MATCH_PARENT, itemHeight
            )
            addView(textView)
            addView(imageView)
        }

        return ViewHolder(container)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Int) {
        // The bound item value is ignored. A position outside 0 to 4 matches no branch, so a
        // recycled holder keeps whatever it showed before.
        when (holder.bindingAdapterPosition) {
            0 -> {
                (get(holder, 1) as ImageView).apply {
                    setImageDrawable(SkbPool.deleteKeyDrawable)
                    setBackground(this, 0)
                }
            }
            1 -> {
                (get(holder, 0) as TextView).apply {
                    setTextColor(false)
                    setText(R.string.ime_reset)
                    setBackground(this, 1)
                }
            }
            2 -> {
                (get(holder, 1) as ImageView).apply {
                    setImageResource(R.drawable.ic_skb_previous_page)
                    // Only this icon is tinted with the disabled color. Position 3 sets no filter
                    // of its own.
                    setColorFilter(SkbPool.currentPalette.textDisableColor)
                    setBackground(this, 2)
                }
            }
            3 -> {
                (get(holder, 1) as ImageView).apply {
                    setImageResource(R.drawable.ic_skb_next_page)
                    setBackground(this, 3)
                }
            }
            4 -> {
                (get(holder, 0) as TextView).apply {
                    setTextColor(true)
                    setText(R.string.ime_back)
                    setBackground(this, 4)
                }
            }
        }
    }

    // Hides the other child of the container and shows and returns the child at [index]
    private fun get(holder: ViewHolder, index: Int): View {
        val container = holder.itemView as FrameLayout
        var view: View
        // Any index other than 0 selects the image view.
        if (index == 0) {
            container[1].visibility = View.GONE
            view = container[0]
        } else{
            container[0].visibility = View.GONE
            view = container[1]
        }
        // A recycled holder may have had this child hidden by an earlier bind, so it is made
        // visible again each time.
        view.visibility = View.VISIBLE
        return view
    }

    /**
     * Position 4 takes the primary background, matching the primary text color it gets in
     * onBindViewHolder. All other positions take the functional background.
     */
    private fun setBackground(view: View, position: Int) {
        val palette = SkbPool.currentPalette
        if (position == 4) {
            view.setStateBackground(palette.primaryBkgColor, palette.primaryBkgHighlightColor)
        } else {
            view.setStateBackground(palette.functionalBkgColor, palette.functionalBkgHighlightColor)
        }
    }

    /**
     * Passing true pairs the text with the primary background used at position 4. Passing false
     * matches the functional background.
     */
    private fun TextView.setTextColor(onPrimary: Boolean) {
        val palette = SkbPool.currentPalette
        if (onPrimary) {
            setStateTextColor(palette.primaryOnColor, palette.primaryHighlightOnColor)
        } else {
            setStateTextColor(palette.functionalTextColor, palette.functionalTextHighlightColor)
        }
    }
}
