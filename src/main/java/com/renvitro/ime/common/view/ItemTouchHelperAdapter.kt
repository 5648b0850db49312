/*
 * Callbacks an adapter implements to react to drag-to-reorder, swipe-to-dismiss, selection and
 * finger-release gestures, each receiving the affected ViewHolder.
 */
package com.renvitro.ime.common.view

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperAdapter {
    /**
     * 当用户手指向上或者向下拖动时回调
     */
    fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder)

    /**
     * 当用户手指向左或者向右滑动时回调
     */
    fun onItemDismiss(source: RecyclerView.ViewHolder)

    /**
     * 当用户手指进行拖动或者滑动选中item时回调
     */
    fun onItemSelect(source: RecyclerView.ViewHolder)

    /**
     * 当用户手指松开时回调
     */
    fun onItemClear(isComputingLayout: Boolean, source: RecyclerView.ViewHolder)
}
