/*
 * Shows the view model's invite records as an Epoxy list under a title bar, and rebuilds the
 * models on every state change. After one row per record comes an empty-state item when the list
 * is null or empty. Otherwise a footer follows: a LoadingItem that calls loadMore when bound while
 * paging is incomplete, or else an end marker.
 */
package com.renvitro.ime.main.mine

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.utils.time.ShareRecordTimeFormatter
import com.renvitro.ime.main.R
import com.renvitro.ime.main.mine.model.InviteRecordEndItem
import com.renvitro.ime.main.mine.model.InviteRecordItemModel_

class InviteRecordFragment : SimpleMarvelFragment<InviteRecordViewModel>() {

    override val viewModel: InviteRecordViewModel by fragmentViewModel()

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first built when
     * the controller formats a row.
     */
    private val timeFormatter: ShareRecordTimeFormatter by lazy {
        ShareRecordTimeFormatter(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.title = getString(R.string.mine_button_sharerecords)

        binding.recyclerView.addSpacingItemDecoration(
            getDp(12),
        )
    }

    override fun epoxyController(): EpoxyController {
        return stateController(viewModel) { state ->
            state.inviteRecordList?.forEach {
                InviteRecordItemModel_()
                    .id(it.phone)
                    .avatar(it.avatar)
                    .name(it.nickname)
                    .phone(it.phone)
                    .time(timeFormatter.format(it.firstLoginTime ?: 0))
                    .addTo(this)
            }
            if (state.inviteRecordList.isNullOrEmpty()) {
                EmptyItemModel_()
                    .id("empty")
                    .image(R.drawable.img_default_empty)
                    .text(R.string.mine_text_nosharerecord)
                    .addTo(this)
            } else {
                // Async.complete is true for Success or Fail, so the loader stays while paging is
                // Uninitialized or Loading.
                if (!state.paging.complete) {
                    LoadingItem()
                        .onBind { viewModel.loadMore() }
                        .id(state.inviteRecordList.size)
                        .addTo(this)
                } else {
                    InviteRecordEndItem()
                        .id("end")
                        .addTo(this)
                }
            }
        }
    }

    // Placeholder at the end of the list; binding it requests the next page.
    class LoadingItem : BaseSimpleEpoxyModel(R.layout.space_item) {

        private var bindListener: (() -> Unit)? = null

        fun onBind(listener: () -> Unit): LoadingItem {
            this.bindListener = listener
            return this
        }

        override fun bind(view: View) {
            super.bind(view)
            // Runs on every bind, so each time the item is bound it asks the view model for
            // another page.
            bindListener?.let { it() }
        }
    }
}
