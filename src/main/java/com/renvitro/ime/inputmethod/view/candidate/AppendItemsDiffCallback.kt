/*
 * Gives DiffUtil a comparison of two lists by position only. Items at equal indexes count as the
 * same item, and equals decides whether its content changed.
 */
package com.renvitro.ime.inputmethod.view.candidate

import androidx.recyclerview.widget.DiffUtil

class AppendItemsDiffCallback constructor(
    private val oldItems: List<Any>,
    private val newItems: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Example: old [a,b] and new [a,b,c] give one insert at index 2.
        return oldItemPosition == newItemPosition
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

}
