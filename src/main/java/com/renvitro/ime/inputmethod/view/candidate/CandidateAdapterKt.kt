/*
 * Replaces the adapter's items and notifies it only of the positions that differ, compared index
 * by index.
 */
package com.renvitro.ime.inputmethod.view.candidate

import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter

fun MultiTypeAdapter.appendList(newItems: List<Any>) {
    val result = DiffUtil.calculateDiff(AppendItemsDiffCallback(items, newItems), false)
    items = newItems
    result.dispatchUpdatesTo(this)
}
