/*
 * Builds and shows a popup with one text row per string resource, stacked in a ConstraintLayout
 * and separated by thin dividers. Each call to show creates a new view tree and a new PopupWindow,
 * and stores that window in `window`. Rows are chained vertically by ids computed from their
 * index, so each row and divider can refer to the row above it. Tapping a row passes its index to
 * the listener and then dismisses the stored window. The tree is measured before showing so its
 * width can be used to centre the popup horizontally.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.screenWidth
import com.renvitro.ime.common.extensions.singleClick

class ContactablePopupMenu(
    private val context: Context,
    @StringRes
    private val menus: List<Int>,
    private val menuItemClickListener: (Int) -> Unit
) {
    /**
     * Row click handlers read this field, and show assigns it before the window appears, so any
     * tap dismisses the window created by that same call.
     */
    private var window: PopupWindow? = null

    fun show(anchor: View, xOffset: Int = 0, yOffset: Int = 0, gravity: Int = Gravity.START) {
        val layout = ConstraintLayout(context).apply {
            setBackgroundResource(R.color.white)
            elevation = 8.dp.toFloat()
        }
        menus.forEachIndexed { index, menuText ->
            val menu = TextView(context).apply {
                // The id is derived from the index, so the next row and this row's divider can
                // attach below it with toMenuId(index).
                id = toMenuId(index)
                // Applied before the `when` below, because the first and last cases keep the
                // padding sides set here and replace only one of them.
                menuStyle(this)
                text = context.getString(menuText)
            }
            // With three menus, index 0 is 50dp and pinned to the parent top, index 1 is 48dp
            // below row 0, and index 2 is 50dp below row 1 and pinned to the parent bottom. With
            // one menu, only the first case runs, so that row is pinned to both top and bottom.
            val menuLayoutParams = when {
                menus.size == 1 -> {
                    menuLayoutParams(50.dp).apply {
                        topToTop = ConstraintSet.PARENT_ID
                        bottomToBottom = ConstraintSet.PARENT_ID
                    }
                }
                index == 0 -> {
                    // Replaces the 14dp top padding from menuStyle with 2dp.
                    menu.setPadding(menu.paddingLeft, 2.dp, menu.paddingRight, menu.paddingBottom)
                    menuLayoutParams(50.dp).apply {
                        topToTop = ConstraintSet.PARENT_ID
                    }
                }
                index == menus.size - 1 -> {
                    menu.setPadding(menu.paddingLeft, menu.paddingTop, menu.paddingRight, 2.dp)
                    menuLayoutParams(50.dp).apply {
                        topToBottom = toMenuId(index - 1)
                        bottomToBottom = ConstraintSet.PARENT_ID
                    }
                }
                else -> {
                    menuLayoutParams(48.dp).apply {
                        topToBottom = toMenuId(index - 1)
                    }
                }
            }
            layout.addView(menu, menuLayoutParams)
            // Dividers are attached below row `index`, and so is row index+1, so a divider
            // overlaps the top of the next row instead of adding height.
            if (index != menus.size - 1) {
                val divider = View(context).apply {
                    setBackgroundColor(context.getColor(R.color.less_divider))
                }
                layout.addView(divider, dividerLayoutParams(index))
            }
            menu.singleClick {
                menuItemClickListener(index)
                window?.dismiss()
            }
        }
        // (1 shl 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST lets the layout
        // take its natural size. measuredWidth is read below.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(
                (1 shl 30) - 1,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        )
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val parent = FrameLayout(context)
        parent.addView(layout, params)
        parent.setBackgroundResource(R.color.b00_20)
        window = PopupWindow(parent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.let { w ->
            w.isOutsideTouchable = true
            w.elevation = 8.dp.toFloat()
            // Example: a 1080px screen and a 400px menu give an x offset of 340 + xOffset from the
            // anchor. A 100px anchor gives a y offset of -50 + yOffset, which lifts the popup by
            // half the anchor's height.
            w.showAsDropDown(
                anchor,
                screenWidth / 2 - layout.measuredWidth / 2 + xOffset,
                -(anchor.height / 2) + yOffset,
                gravity
            )
        }
    }

    private fun menuStyle(menu: TextView) {
        menu.setPadding(20.dp, 14.dp, 20.dp, 14.dp)
        menu.setTextColor(context.getColor(R.color.b33))
        menu.textSize = 14f
        menu.setLines(1)
        menu.includeFontPadding = false
        menu.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Width is MATCH_CONSTRAINT between the parent edges, with a wrap-content minimum. In the
     * wrap-content parent, every row therefore stretches to the widest row's text width.
     */
    private fun menuLayoutParams(height: Int) =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            height
        ).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            matchConstraintMinWidth = ConstraintSet.WRAP_CONTENT
        }

    /**
     * 1px tall (a raw value, not dp), inset 14dp on each side, and placed directly under row
     * `index`.
     */
    private fun dividerLayoutParams(index: Int) =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            1
        ).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            marginStart = 14.dp
            marginEnd = 14.dp
            topToBottom = toMenuId(index)
        }

    /**
     * Deterministic, so the same index always yields the same id, both within a call and across
     * calls.
     */
    private fun toMenuId(index: Int) = "menu_$index".hashCode()
}
