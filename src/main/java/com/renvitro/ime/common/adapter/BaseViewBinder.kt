/*
 * Adapts view-binding item layouts to the MultiType item binder: each holder wraps a freshly
 * inflated binding of type VB, and binding an item runs the subclass's extension function with
 * that binding as receiver.
 */
package com.renvitro.ime.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.renvitro.ime.common.extensions.inflateWithGeneric
import com.drakeet.multitype.ItemViewBinder

/**
 * Description: 如果需要使用 [MultiTypeAdapter], 复写此类
 * e.g.
 *
 * class XItemBinder : BaseViewBinder<List<@Expose Any>, ItemXBinding>() {
 *
 *      override fun ItemXBinding.onBindViewHolder(item: List<@Expose Any>) {
 *      }
 * }
 *
 */
abstract class BaseViewBinder<T, VB : ViewBinding> : ItemViewBinder<T, ViewBindingHolder<VB>>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<VB> {
    // Passing false leaves attaching the item view to the RecyclerView, which adds it itself.
    val binding: VB = inflateWithGeneric(inflater, parent, false)
    return ViewBindingHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewBindingHolder<VB>, item: T) {
    // Delegates to the subclass with the holder's binding as receiver.
    holder.binding.onBindViewHolder(item)
  }

  abstract fun VB.onBindViewHolder(item: T)
}
