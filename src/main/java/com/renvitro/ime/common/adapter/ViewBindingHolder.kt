package com.renvitro.ime.common.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The holder of a [BaseViewBinder] item: the item's binding, whose root is the item view.
 */
class ViewBindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
