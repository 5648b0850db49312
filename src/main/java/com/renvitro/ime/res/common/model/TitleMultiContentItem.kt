/*
 * Shows a title and a list of strings as a nested vertical list inside an Epoxy-style row. The
 * title resource and strings go to a MultiContentAdapter, and bind attaches that adapter to the
 * row's view. The row has no scrolling of its own.
 */
package com.renvitro.ime.res.common.model

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.res.common.R

data class TitleMultiContentItem(@StringRes val titleRes: Int, val content: List<String>) :
    BaseSimpleEpoxyModel(R.layout.title_multi_content_item) {

    /**
     * Built once per model from the constructor values, so every bind of this model reuses the
     * same adapter instance.
     */
    private val adapter: MultiContentAdapter = MultiContentAdapter(titleRes, content)

    override fun bind(view: View) {
        super.bind(view)
        // The layout's root view must itself be a RecyclerView, or this cast throws.
        val recyclerView = view as RecyclerView
        // Non-scrolling vertical list; the outer list does the scrolling
        val layoutManager = object : LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }
}
