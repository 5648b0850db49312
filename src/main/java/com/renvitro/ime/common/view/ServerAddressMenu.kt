/*
 * Builds and shows a popup menu as a vertical stack of text items that each report their list
 * index to the click callback and close the popup. show() creates the whole view tree on every
 * call, chaining the items together with constraints keyed by ids from toMenuId, and inserting a
 * divider after every item except the last. It then measures the stack so the window can be placed
 * relative to the anchor using its measured width. The last window shown is kept in a field so
 * that the item click handlers can dismiss it.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.singleClick

class ServerAddressMenu(
    private val context: Context,
    private val menus: List<Int>,
    private val menuItemClickListener: (Int) -> Unit
) {

    /**
     * Assigned only at the end of show(); click handlers read it when the click happens, so they
     * dismiss whichever window was shown most recently.
     */
    private var window: PopupWindow? = null

    fun show(anchor: View, xOffset: Int = 0, yOffset: Int = 0, gravity: Int = Gravity.START) {
        val layout = ConstraintLayout(context)
        layout.setBackgroundResource(R.color.white)
        layout.elevation = getDp(8).toFloat()
        menus.forEachIndexed { index, menuText ->
            val menu = TextView(context)
            menu.id = toMenuId(index)
            menuStyle(menu)
            menu.setText(menuText)

            val layoutParams: ConstraintLayout.LayoutParams
            // A lone item is 50dp and pinned to both parent edges. The first item is 50dp with its
            // top padding cut to 2dp. The last item is 50dp with its bottom padding cut to 2dp,
            // chained under the previous item and pinned to the bottom. Middle items are 48dp and
            // chained under the previous item.
            if (menus.size == 1) {
                layoutParams = menuLayoutParams(getDp(50))
                layoutParams.topToTop = PARENT_ID
                layoutParams.bottomToBottom = PARENT_ID
            } else if (index == 0) {
                menu.setPadding(menu.paddingLeft, getDp(2), menu.paddingRight, menu.paddingBottom)
                layoutParams = menuLayoutParams(getDp(50))
                layoutParams.topToTop = PARENT_ID
            } else if (index == menus.size - 1) {
                menu.setPadding(menu.paddingLeft, menu.paddingTop, menu.paddingRight, getDp(2))
                layoutParams = menuLayoutParams(getDp(50))
                layoutParams.topToBottom = toMenuId(index - 1)
                layoutParams.bottomToBottom = PARENT_ID
            } else {
                layoutParams = menuLayoutParams(getDp(48))
                layoutParams.topToBottom = toMenuId(index - 1)
            }


            layout.addView(menu, layoutParams)

            // The divider hangs from the bottom of this item, but the next item chains to this
            // item rather than to the divider, so the divider takes no height in the stack.
            if (index != menus.size - 1) {
                val divLine = View(context)
                divLine.setBackgroundColor(context.getColor(R.color.less_divider))
                val divLineLayoutParams = dividerLayoutParams(index)
                layout.addView(divLine, divLineLayoutParams)
            }
            menu.singleClick {
                menuItemClickListener(index)
                window?.dismiss()
            }
        }
        // (1 shl 30) - 1 is 1073741823, the largest size a MeasureSpec can carry, so AT_MOST lets
        // the stack measure to its natural size; measuredWidth is needed below before the window
        // is on screen.
        val specW = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        val specH = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        layout.measure(specW, specH)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val content = FrameLayout(context)
        content.addView(layout, layoutParams)
        content.setBackgroundResource(R.color.b00_20)
        val window = PopupWindow(
            content,
            WRAP_CONTENT,
            WRAP_CONTENT
        )
        window.isOutsideTouchable = true
        window.elevation = getDp(8).toFloat()
        val measureWidth = layout.measuredWidth
        // For example, on a 1080px screen a 400px menu gets an x offset of 540 - 200 = 340 plus
        // xOffset. An anchor 100px tall gives a y offset of -50 plus yOffset, lifting the popup by
        // half the anchor's height.
        window.showAsDropDown(
            anchor,
            getScreenWidth() / 2 - measureWidth / 2 + xOffset,
            -anchor.height / 2 + yOffset,
            gravity
        )
        this.window = window
    }

    private fun menuStyle(menu: TextView) {
        menu.setPadding(getDp(20), getDp(14), getDp(20), getDp(14))
        menu.setTextColor(context.getColor(R.color.b33))
        menu.textSize = 14f
        menu.setLines(1)
        menu.setIncludeFontPadding(false)
        menu.gravity = Gravity.CENTER_VERTICAL
    }

    private fun menuLayoutParams(height: Int): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            height
        )
        layoutParams.startToStart = PARENT_ID
        layoutParams.endToEnd = PARENT_ID
        // Items match the parent's width but are at least as wide as their own text, so the widest
        // item sets the column width and the other items stretch to it.
        layoutParams.matchConstraintMinWidth = ConstraintLayout.LayoutParams.WRAP_CONTENT
        return layoutParams
    }

    private fun dividerLayoutParams(index: Int): ConstraintLayout.LayoutParams {
        // The height is 1 raw pixel, not a dp value, so the line stays one pixel thick on every
        // density.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            1
        )
        layoutParams.startToStart = PARENT_ID
        layoutParams.endToEnd = PARENT_ID
        layoutParams.marginStart = getDp(14)
        layoutParams.marginEnd = getDp(14)
        layoutParams.topToBottom = toMenuId(index)
        return layoutParams
    }

    // View id derived from the menu index, used to chain the constraints
    private fun toMenuId(menuIndex: Int) = "menu_${menuIndex}".hashCode()

}
