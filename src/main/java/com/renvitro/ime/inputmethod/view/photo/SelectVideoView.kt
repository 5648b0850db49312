/*
 * Shows local photos and videos as a four-column keyboard grid where the user selects items, then
 * encrypts or previews them, with more items paged in as the grid's end comes into view. A view
 * model obtained through parentViewModel holds the selection, paging and scroll state. Every
 * scroll writes the top row's position and offset into it, and they are read back once the first
 * Epoxy model build finishes, so the grid reopens where it was left. Selection-count changes drive
 * the encrypt button and preview enablement, and a non-negative preview position switches the
 * keyboard to video preview.
 */
package com.renvitro.ime.inputmethod.view.photo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.SelectLocalPhotoBinding
import com.renvitro.ime.inputmethod.marvel.parentViewModel
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea

class SelectVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : StatefulSkbArea<SelectLocalPhotoBinding, SelectVideoViewModel>(context, attrs, defStyleAttr), OnBackEventListener {

    override val binding = SelectLocalPhotoBinding.inflate(LayoutInflater.from(context), this)
    override val viewModel by parentViewModel(SelectVideoViewModel::class)

    override val exactHeight: Int
        get() = context.dimen(R.dimen.higher_skb_height)

    init {
        initViews()
    }

    private fun initViews() {
        binding.titleBar.setTitle(R.string.keyboard_button_localvideos)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.addSpacingItemDecoration(getDp(2))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Child 0 is the topest attached item, so its adapter position plus its top pixel
                // offset pin the exact scroll point, including a partly hidden row; with no
                // children nothing is saved.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                layoutManager.getChildAt(0)?.let { view ->
                    viewModel.setScrollPosition(layoutManager.getPosition(view))
                    viewModel.setOffset(view.top)
                }
            }
        })

        binding.btnEncrypt.singleClick {
            withState(viewModel) { state ->
                val selectedPhotos = state.selectedPhotos ?: return@withState
                // The first selected item alone picks the file type: if it is a video, all
                // selected paths go out as VIDEO with that item's duration, otherwise as IMAGE
                // with no duration.
                val firstVideo = selectedPhotos.firstOrNull() ?: return@withState
                if (firstVideo.isVideo) {
                    encryptTask(selectedPhotos.map { it.path }, FileType.VIDEO, firstVideo.duration)
                } else {
                    encryptTask(selectedPhotos.map { it.path }, FileType.IMAGE)
                }
            }
        }

        binding.tvPreview.singleClick { viewModel.previewPhoto(true) }
    }

    private fun restoreRecyclerViewPosition(): Boolean {
        // Position 0 with offset 0 is the top of the grid, where a fresh layout already sits, so
        // no scroll is issued.
        if (viewModel.getScrollPosition() != 0 || viewModel.getOffset() != 0) {
            (binding.recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                viewModel.getScrollPosition(),
                viewModel.getOffset()
            )
        }
        return true
    }

    override fun initViewModel() {
        // Restoring waits for the first model build because scrolling before any items exist has
        // nothing to position against.
        epoxyController.addOneTimeModelBuildFinishedListener(binding.recyclerView, this::restoreRecyclerViewPosition)

        if (viewModel.isSnapMsgEnable()) {
            binding.tvEncrypt.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_snap_msg_indicator, 0, 0, 0)
        } else {
            binding.tvEncrypt.setCompoundDrawables(null, null, null, null)
        }

        // Syncs the button once with the current state before the subscription below. showSwitcher
        // is true only when something is selected and the first selected item in photos order is a
        // video.
        withState(viewModel) { state ->
            val showSwitcher = state.selectedCount > 0 && state.photos?.firstOrNull { it.isSelected }?.isVideo ?: false
            showEncryptBtn(state.selectedCount, showSwitcher, binding.btnEncrypt, binding.tvEncrypt)
        }

        viewModel.onEach(SelectPhotoState::selectedCount) { selectedCount ->
            val showSwitcher = selectedCount > 0 && withState(viewModel) { state -> state.photos?.firstOrNull { it.isSelected }?.isVideo ?: false }
            showEncryptBtn(selectedCount, showSwitcher, binding.btnEncrypt, binding.tvEncrypt)
            binding.tvPreview.isEnabled = selectedCount > 0
        }

        // UniqueOnly keyed "preview" keeps an already handled position from being delivered again
        // on resubscription; negative positions mean no preview is requested.
        viewModel.onEach(SelectPhotoState::previewPhotoPosition, UniqueOnly("preview")) { position ->
            if (position >= 0) {
                inputModeSwitcher.switchToSkb(InputMode.VIDEO_PREVIEW)
            }
        }
    }

    override fun epoxyController() = stateController(viewModel) { state ->
        state.photos?.forEach { photo ->
            photoItem {
                // The path is the Epoxy id, so each photo path must be unique in the list.
                id(photo.path)
                isVideo(photo.isVideo)
                if (photo.isVideo) {
                    videoPath(photo.path)
                } else {
                    photoPath(photo.path)
                }
                durationInMilli(photo.duration)
                selectedNumber(photo.selectedNumber)
                checkedChangeListener { selectedNumber, isChecked ->
                    viewModel.togglePhotoSelected(photo, selectedNumber, isChecked)
                }
                clickListener {
                    viewModel.previewPhoto(false, photo.path)
                }
            }
        }

        // The loading item is added only after at least one photo exists and while paging is
        // unfinished. Its id is the list size, e.g. 40 and then 80 after a page loads, so each
        // page adds a fresh item whose bind requests the next page.
        if (state.photos?.isNotEmpty() == true && !state.paging.complete) {
            LoadingItem()
                .onBind { viewModel.loadMore() }
                .id(state.photos.size)
                .addTo(this)
        }
    }

    /**
     * An empty spacer that runs its listener on each bind. Epoxy binds it when it scrolls into
     * view, which turns reaching the end into a load request.
     */
    class LoadingItem : BaseSimpleEpoxyModel(R.layout.space_item) {
        private var bindListener: (() -> Unit)? = null

        fun onBind(listener: () -> Unit): LoadingItem {
            bindListener = listener
            return this
        }

        override fun bind(view: View) {
            super.bind(view)
            bindListener?.invoke()
        }
    }

    /**
     * Returns to the previous keyboard area and reports the back event as consumed.
     */
    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }
}
