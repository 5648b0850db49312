/*
 * Builds a popup window holding one horizontal row of items, each an icon above a label. create()
 * adds the items to a ConstraintLayout, placing each one after the previous by an id computed from
 * its index, then wraps the row in a FrameLayout with a margin on every side. The resulting
 * PopupWindow is kept in window so that each item's click handler can close the popup after
 * reporting its index. Clicks can only dismiss the popup after create has run, and calling create
 * again replaces the stored window.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick

/**
 * In each pair, first is a drawable resource used as the item's icon and second is a string
 * resource used as its label; menuItemClickListener receives the position of the clicked pair in
 * this list.
 */
class PopupMenuHorizontal(
    private val context: Context,
    private val menus: List<Pair<Int, Int>>,
    private val menuItemClickListener: (index: Int) -> Unit
) {

    /**
     * Space in pixels left on every side of the dark rounded background inside the popup's
     * content.
     */
    private val marginContainer = 16.dp
    /**
     * Null until create runs, so the dismiss in a click handler does nothing before then.
     */
    private var window: PopupWindow? = null

    fun create(): PopupWindow {
        val constraintLayout = ConstraintLayout(context).also {
            it.setBackgroundResource(R.drawable.shape_black40_r8)
            it.elevation = 8.dp.toFloat()
        }
        menus.forEachIndexed { i, icTitle ->
            val menu = TextView(context).also {
                // Ids must differ per item because each later item anchors its start to the end of
                // the item before it by id.
                it.id = toMenuId(i)
                menuStyle(it)
                it.setText(icTitle.second)
                // If getDrawable returns null, the bounds step is skipped and the item shows only
                // its text.
                val drawable = AppCompatResources.getDrawable(context, icTitle.first)
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to a 10dp square.
                drawable?.setBounds(
                    0,
                    0,
                    10.dp,
                    10.dp
                )
                it.setCompoundDrawables(
                    null,
                    drawable,
                    null,
                    null
                )
            }
            // Anchoring choice, e.g. for three items: index 0 starts at the parent and gets 2dp
            // top padding; index 1 starts at the end of item 0; index 2 starts at the end of item
            // 1 and gets 2dp bottom padding. A single item starts at the parent and keeps the
            // padding from menuStyle.
            val params: ConstraintLayout.LayoutParams = when {
                menus.size == 1 -> {
                    menuLayoutParams().apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
                i == 0 -> {
                    val verticalPadding = 2.dp
                    // Replaces only the 3dp top padding that menuStyle set and keeps the other
                    // three sides.
                    menu.setPadding(menu.paddingLeft, verticalPadding, menu.paddingRight, menu.paddingBottom)
                    menuLayoutParams().apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
                i == menus.size - 1 -> {
                    val verticalPadding = 2.dp
                    menu.setPadding(menu.paddingLeft, menu.paddingTop, menu.paddingRight, verticalPadding)
                    menuLayoutParams().apply {
                        startToEnd = toMenuId(i - 1)
                    }
                }
                else -> {
                    menuLayoutParams().apply {
                        startToEnd = toMenuId(i - 1)
                    }
                }
            }
            constraintLayout.addView(menu, params)
            // Each handler captures its own index i, reports it first and then closes the popup.
            menu.singleClick() {
                menuItemClickListener.invoke(i)
                window?.dismiss()
            }
        }
        val marginParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // This still reads the 16dp field, because the local of the same name is declared
            // below.
            setMargins(marginContainer, marginContainer, marginContainer, marginContainer)
        }
        // From here on, this local hides the field of the same name; it becomes the popup's
        // content view.
        val marginContainer = FrameLayout(context).apply {
            addView(constraintLayout, marginParams)
        }
        window = PopupWindow(
            marginContainer,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return window!!
    }

    /**
     * Padding in dp is 8 left, 3 top, 5 right, 8 bottom; the first and last items then override
     * top or bottom.
     */
    private fun menuStyle(menu: TextView) {
        menu.compoundDrawablePadding = 3.dp
        menu.setPadding(
            8.dp,
            3.dp,
            5.dp,
            8.dp)
        menu.setTextColor(context.getColor(R.color.white))
        // The float textSize setter takes scaled pixels, so this is 10sp.
        menu.textSize = 10f
        menu.setLines(1)
        menu.includeFontPadding = false
        menu.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Every item is centred vertically by constraining top and bottom to the parent; the caller
     * adds the horizontal anchor.
     */
    private fun menuLayoutParams() =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            matchConstraintMinWidth = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }

    /**
     * The same index always gives the same id, so item i can recompute the id of item i-1 without
     * storing it.
     */
    private fun toMenuId(index: Int): Int =
        "menu_$index".hashCode()

}
