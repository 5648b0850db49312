// Stand-in for com.airbnb.epoxy.paging3.PagingDataEpoxyController: an EpoxyController over paging's AsyncPagingDataDiffer.
package com.airbnb.epoxy.paging3

import android.annotation.SuppressLint
import android.os.Handler
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * One model a loaded item, built by buildItemModel (item is null for a placeholder). Binding a
 * model tells paging that its position was reached, so further pages load as the list scrolls.
 */
abstract class PagingDataEpoxyController<T : Any>(
    modelBuildingHandler: Handler = EpoxyAsyncUtil.MAIN_THREAD_HANDLER,
    diffingHandler: Handler = EpoxyAsyncUtil.MAIN_THREAD_HANDLER,
    itemDiffCallback: DiffUtil.ItemCallback<T> = EqualityDiff(),
) : EpoxyController(modelBuildingHandler, diffingHandler) {

    /** The items as last presented, taken on the main thread for the model-building thread. */
    @Volatile
    private var items: List<T?> = emptyList()

    private val differ = AsyncPagingDataDiffer(
        itemDiffCallback,
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = itemsChanged()
            override fun onRemoved(position: Int, count: Int) = itemsChanged()
            override fun onMoved(fromPosition: Int, toPosition: Int) = itemsChanged()
            override fun onChanged(position: Int, count: Int, payload: Any?) = itemsChanged()
        },
        Dispatchers.Main,
        diffingHandler.asCoroutineDispatcher(),
    )

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    /** Presents pagingData; suspends until it is replaced by a newer one. */
    suspend fun submitData(pagingData: PagingData<T>) {
        differ.submitData(pagingData)
    }

    override fun buildModels() {
        items.forEachIndexed { position, item -> add(buildItemModel(position, item)) }
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?,
    ) {
        if (position < differ.itemCount) differ.getItem(position)
    }

    private fun itemsChanged() {
        items = differ.snapshot().toList()
        requestModelBuild()
    }

    private class EqualityDiff<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
