/*
 * Item decoration that adds spacingPx of space after every item except those at the end of the
 * list. In a grid, every row except the last gets bottom space. In a linear list, every item
 * except the last gets right space when scrolling horizontally or bottom space when scrolling
 * vertically. Layout managers of other types get no offsets.
 */
package com.renvitro.ime.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class RecyclerViewItemDecoration(
    private val spacingPx: Int
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The grid branch has to come first because GridLayoutManager extends LinearLayoutManager
        // and would otherwise match the linear branch.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                configSpacingForGridLayoutManager(
                    outRect,
                    layoutManager,
                    parent.getChildViewHolder(view).adapterPosition,
                    state.itemCount
                )
            }
            is LinearLayoutManager -> {
                configSpacingForLinearLayoutManager(
                    outRect,
                    layoutManager,
                    parent.getChildViewHolder(view).adapterPosition,
                    state.itemCount
                )
            }
        }
    }

    private fun configSpacingForGridLayoutManager(
        outRect: Rect,
        layoutManager: GridLayoutManager,
        position: Int,
        itemCount: Int
    ) {
        val spanCount = layoutManager.spanCount
        // This is the number of rows, e.g. 7 items in 3 spans gives ceil(7/3) = 3 rows, so the
        // last row has index 2.
        val lastRowCount = ceil(itemCount.toDouble() / spanCount).toInt()
        outRect.bottom = when {
            // Row index is position / spanCount, which holds only while every item takes one span;
            // e.g. position 6 of 7 in 3 spans is in row 2 and gets 0, while position 5 is in row 1
            // and gets spacingPx.
            position / spanCount == lastRowCount - 1 -> {
                0
            }
            else -> {
                spacingPx
            }
        }
    }

    private fun configSpacingForLinearLayoutManager(
        outRect: Rect,
        layoutManager: LinearLayoutManager,
        position: Int,
        itemCount: Int
    ) {
        // A LinearLayoutManager scrolls along its orientation only, so exactly one of these
        // branches applies.
        when {
            layoutManager.canScrollHorizontally() -> {
                outRect.right = when (position) {
                    // Only the final adapter position gets no gap; RecyclerView zeroes outRect
                    // before this call, so the other sides stay 0.
                    itemCount - 1 -> {
                        0
                    }
                    else -> {
                        spacingPx
                    }
                }
            }

            layoutManager.canScrollVertically() -> {
                outRect.bottom = when (position) {
                    itemCount - 1 -> {
                        0
                    }
                    else -> {
                        spacingPx
                    }
                }
            }

        }
    }
}
