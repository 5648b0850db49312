/*
 * Builds a fresh popup menu on each show call. The menu is a rounded, elevated ConstraintLayout
 * card holding single-line text rows with optional leading icons. Rows are chained vertically
 * through ids derived from their positions, with a 1px inset divider under every row except the
 * last. The card sits inside a FrameLayout with a 16dp margin on every side, and that margin is
 * offset when the window is positioned. The focusable PopupWindow closes on an outside touch.
 * Tapping a row reports its index to the listener and then dismisses the window.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Gravity.CENTER_VERTICAL
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID as CONSTRAINT_LAYOUT_PARENT
import androidx.core.view.updatePadding
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick

class PopupMenu(
    private val context: Context,
    private val menus: List<Pair<Int, Int>>,
    private val menuItemClickListener: (index: Int) -> Unit
) {

    /**
     * Holds the window from the latest show call so that row clicks can dismiss it. Each show call
     * replaces it.
     */
    private var window: PopupWindow? = null
    private val marginContainer = getDp(16)

    /**
     * By default the window aligns with the anchor's end edge. yOffset is added on top of the
     * margin correction.
     */
    fun show(anchor: View, xOffset: Int = 0, yOffset: Int = 0, gravity: Int = Gravity.END) {
        val ll = ConstraintLayout(context)
        ll.setBackgroundResource(R.drawable.bkg_white_radius_8)
        ll.elevation = getDp(8).toFloat()
        // Each pair is an icon drawable resource and a label string resource. An icon value of 0
        // or less means the row has no icon.
        menus.forEachIndexed { index, menu ->
            val (icon, label) = menu
            val v = TextView(context).apply {
                id = toMenuId(index)
                menuStyle(this)
                setText(label)
                // With no icon, the chain yields null, and passing null clears the start drawable.
                icon.takeIf { it > 0 }?.let {
                    AppCompatResources.getDrawable(context, it)?.apply {
                        setBounds(0, 0, getDp(20), getDp(20))
                    }
                }.let { d ->
                    setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
                }
            }
            // Row heights depend on position. A single row is 50dp and pinned to both parent
            // edges. The first row is 50dp with 2dp top padding, the last is 50dp with 2dp bottom
            // padding, and middle rows are 48dp. For example, three items give rows of 50, 48 and
            // 50dp.
            val params = when {
                menus.size == 1 -> {
                    menuLayoutParams(getDp(50)).apply {
                        topToTop = CONSTRAINT_LAYOUT_PARENT
                        bottomToBottom = CONSTRAINT_LAYOUT_PARENT
                    }
                }

                index == 0 -> {
                    v.updatePadding(top = getDp(2))
                    menuLayoutParams(getDp(50)).apply {
                        topToTop = CONSTRAINT_LAYOUT_PARENT
                    }
                }

                // The previous row's id was assigned in the prior iteration, so the constraint
                // always points at a view that has already been added.
                index == menus.size - 1 -> {
                    v.updatePadding(bottom = getDp(2))
                    menuLayoutParams(getDp(50)).apply {
                        topToBottom = toMenuId(index - 1)
                        bottomToBottom = CONSTRAINT_LAYOUT_PARENT
                    }
                }

                else -> {
                    menuLayoutParams(getDp(48)).apply {
                        topToBottom = toMenuId(index - 1)
                    }
                }
            }
            ll.addView(v, params)
            // A divider is added after every row except the last, so n rows get n-1 dividers.
            if (index != menus.size - 1) {
                val divider = View(context).apply {
                    setBackgroundColor(context.getColor(R.color.less_divider))
                }
                ll.addView(divider, dividerLayoutParams(index))
            }
            // The window is read when the row is clicked, not when the listener is attached, so
            // the click dismisses the window created later in this call.
            v.singleClick {
                menuItemClickListener(index)
                window?.dismiss()
            }
        }
        val lp = FrameLayout.LayoutParams(
            WRAP_CONTENT, WRAP_CONTENT
        ).apply {
            setMargins(marginContainer, marginContainer, marginContainer, marginContainer)
        }
        val container = FrameLayout(context)
        container.addView(ll, lp)
        // The final true makes the window focusable.
        window = PopupWindow(container, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            isTouchable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Shift up by the container margin so the menu card itself sits at the anchor
        window?.showAsDropDown(anchor, xOffset, -marginContainer + yOffset, gravity)
    }

    private fun menuStyle(menu: TextView) {
        menu.compoundDrawablePadding = getDp(12)
        menu.setPadding(getDp(24), 0, getDp(24), 0)
        menu.setTextColor(context.getColor(R.color.b33))
        menu.textSize = 15f
        menu.setLines(1)
        menu.includeFontPadding = false
        menu.gravity = CENTER_VERTICAL
    }

    /**
     * Rows stretch between the parent's edges but never shrink below their content width. As a
     * result, every row matches the width of the widest row.
     */
    private fun menuLayoutParams(height: Int): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, height).apply {
            startToStart = CONSTRAINT_LAYOUT_PARENT
            endToEnd = CONSTRAINT_LAYOUT_PARENT
            matchConstraintMinWidth = WRAP_CONTENT
        }
    }

    /**
     * The divider is 1px tall, inset 14dp on each side, and anchored to the bottom of the row at
     * the same index.
     */
    private fun dividerLayoutParams(index: Int): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, 1).apply {
            startToStart = CONSTRAINT_LAYOUT_PARENT
            endToEnd = CONSTRAINT_LAYOUT_PARENT
            marginStart = getDp(14)
            marginEnd = getDp(14)
            topToBottom = toMenuId(index)
        }
    }

    // Stable view id per menu position, used for chaining constraints
    private fun toMenuId(index: Int): Int {
        return "menu_${index}".hashCode()
    }

}
