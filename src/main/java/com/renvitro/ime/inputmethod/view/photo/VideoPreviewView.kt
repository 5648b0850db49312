/*
 * Shows a full-screen horizontal pager that previews the photos and videos in the selection state,
 * one item per page. It shares a SelectVideoViewModel with other views under the same
 * ViewModelStoreOwner. An Epoxy controller builds one model per preview item from that state, plus
 * a loading item that asks for the next page. When a swipe settles, the snapped index is written
 * back to the view model and the "n/total" label is updated. After the first model build,
 * initViewModel scrolls to the current preview item. On detach, the preview is reset and all video
 * players are released.
 */
package com.renvitro.ime.inputmethod.view.photo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.ancestors
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.preview.view.PreviewAVPlayer
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.LocalPhotoPreviewBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.utils.tipsAreaHeight
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea
import com.github.panpf.sketch.zoom.SketchZoomImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoPreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StatefulSkbArea<LocalPhotoPreviewBinding, SelectVideoViewModel>(context, attrs, defStyleAttr), OnBackEventListener {

    override val binding: LocalPhotoPreviewBinding = LocalPhotoPreviewBinding.inflate(LayoutInflater.from(context), this)

    // Shares the view model held by the nearest ViewModelStoreOwner ancestor
    @OptIn(InternalMavericksApi::class)
    override val viewModel: SelectVideoViewModel by lifecycleAwareLazy(this) {
        // Walks up the view ancestors to the first ViewModelStoreOwner and throws if there is
        // none. The class's qualified name is the key, so every view under that owner gets the
        // same instance.
        val owner = ancestors.firstOrNull { it is ViewModelStoreOwner } as? ViewModelStoreOwner
            ?: throw IllegalArgumentException("NONE of the parent view of ${this::class.simpleName} is ViewModelStoreOwner!")
        val model = getOrCreate(
            SelectVideoViewModel::class, owner, SelectVideoViewModel::class.qualifiedName!!
        )
        // Subscribes this view to the model's state changes and calls invalidateState on each one,
        // so the Epoxy models and bound views are rebuilt.
        model._internal(this) {
            this@VideoPreviewView.invalidateState()
        }
        model
    }

    init {
        setBackgroundColor(Color.BLACK)

        initRecyclerView()

        // If no item is being previewed, the toggle is ignored. Otherwise the switcher's number
        // and checked flag go to the view model for the current item.
        binding.switcher.setOnCheckedChangeListener { number, isChecked ->
            val photo = withState(viewModel) {
                it.previewPhoto
            } ?: return@setOnCheckedChangeListener
            viewModel.togglePhotoSelected(photo, number, isChecked)
        }

        // A null or empty selection does nothing. The file type, and the duration passed for
        // videos, are taken from the first selected item alone.
        binding.btnEncrypt.singleClick {
            withState(viewModel) {
                val selectedPhotos = it.selectedPhotos
                if (selectedPhotos.isNullOrEmpty()) {
                    return@withState
                }
                val first = selectedPhotos.first()

                if (first.isVideo) {
                    this@VideoPreviewView.encryptTask(selectedPhotos.map { photo -> photo.path }, FileType.VIDEO, first.duration)
                } else {
                    this@VideoPreviewView.encryptTask(selectedPhotos.map { photo -> photo.path }, FileType.IMAGE)
                }
            }
        }
    }

    override val exactHeight: Int get() {
        // The height is the sum of the function area dimension, the keyboard height and the tips
        // area height. For example, 48 + 260 + 30 gives 338 px.
        return context.dimen(R.dimen.function_area_height) + (inputModeSwitcher.skbHeight + tipsAreaHeight)
    }

    private fun initRecyclerView() {
        (binding.recyclerView.layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This reacts only when scrolling goes idle, after the snap helper has settled.
                // That way previewPhoto runs once per swipe instead of on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val view = snapHelper.findSnapView(binding.recyclerView.layoutManager) ?: return
                    val position = (binding.recyclerView.layoutManager as LinearLayoutManager).getPosition(view)

                    viewModel.previewPhoto(position)
                    showPosition(position)
                }
            }
        })
    }

    /**
     * 定位初始位置
     */
    fun initializePosition(): Boolean {
        // The !! requires previewPhoto to be set before this runs; if it is null, this throws.
        val currentIndex = withState(viewModel) {
            it.previewPhoto
        }!!

        // Items are matched by path against both photo and video models, and the loading item
        // never matches. If nothing is found, no scroll happens and false is returned.
        val index = epoxyController.adapter.copyOfModels.indexOfFirst {
            it is PhotoPreview && it.path == currentIndex.path
                    || it is VideoPreview && it.path == currentIndex.path

        }
        if (index >= 0) {
            binding.recyclerView.scrollToPosition(index)
            showPosition(index)
        }
        return index >= 0
    }

    fun showPosition(position: Int) {
        withState(viewModel) {
            // The label is one-based: position 2 with 10 items shows "3/10".
            binding.tvPosition.text = "${position + 1}/${it.previewPhotoCount}"
        }
    }

    override fun epoxyController() = stateController(viewModel) {
        it.previewPhotos?.forEach { photo ->
            if (photo.isVideo) {
                // Using the path as the model id keeps each item's identity stable across
                // rebuilds, so Epoxy can diff the list instead of rebinding every page.
                VideoPreview(photo.path).id(photo.path).addTo(this)
            } else {
                PhotoPreview(photo.path).id(photo.path).addTo(this)
            }

        }
        // The loading item is added only when the list is non-empty and paging is incomplete.
        // Binding it calls loadMore. Its id is the current list size, so each page gets a new
        // loading model.
        if (!it.previewPhotos.isNullOrEmpty() && !it.paging.complete) {
            SelectPhotoView.LoadingItem().onBind {
                viewModel.loadMore()
            }.id(it.previewPhotos?.size ?: 0).addTo(this)
        }
    }

    override fun initViewModel() {
        // After the first model build finishes, initializePosition scrolls to the previewed item.
        // It has to wait because models do not exist before that build.
        epoxyController.addOneTimeModelBuildFinishedListener(binding.recyclerView, ::initializePosition)

        if (viewModel.isSnapMsgEnable()) {
            binding.tvEncrypt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_snap_msg_indicator, 0, 0, 0)
        } else {
            binding.tvEncrypt.setCompoundDrawables(null, null, null, null)
        }
        withState(viewModel) {
            // The encrypt button's initial state comes from the current snapshot. After that, the
            // onEach on selectedCount below keeps it updated. The video flag comes from the first
            // selected item in photos.
            showEncryptBtn(it.selectedCount, it.selectedCount > 0 && it.photos?.find { photo -> photo.isSelected }?.isVideo == true, binding.btnEncrypt, binding.tvEncrypt)
        }
        viewModel.onEach(SelectPhotoState::selectedCount) {
            val isVideo = it > 0 && withState(viewModel) { state ->
                state.photos?.find { photo -> photo.isSelected }?.isVideo == true
            }
            showEncryptBtn(it, isVideo, binding.btnEncrypt, binding.tvEncrypt)
        }
        viewModel.onEach {
            // This runs on every state change and shows 0 when no item is being previewed.
            binding.switcher.number = it.previewPhoto?.selectedNumber ?: 0
        }
    }

    override fun onBackEvent(): Boolean {
        // The back event is always consumed and returns to the previous keyboard area.
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }

    override fun onDetachedFromWindow() {
        // The preview state is reset first, then the view detaches, and then every GSY player is
        // released.
        viewModel.resetPreview()
        super.onDetachedFromWindow()
        GSYVideoManager.releaseAllVideos()
    }

    private data class PhotoPreview(val path: String) : BaseSimpleEpoxyModel(R.layout.local_photo_preview_item) {
        override fun bind(view: View) {
            super.bind(view)
            // This cast assumes the item layout's root is a SketchZoomImageView.
            view as SketchZoomImageView
            ImgLoader.loadUriZoomImage(path, view)
        }
    }

    private data class VideoPreview(val path: String) : BaseSimpleEpoxyModel(R.layout.local_video_preview_item) {
        override fun bind(view: View) {
            super.bind(view)
            view as PreviewAVPlayer
            // Recycled views may still hold an earlier player setup, so it is released before it
            // is reconfigured.
            view.release()
            // A fresh thumbnail view is created on each bind, and the video cover is loaded into
            // it.
            val thumbView = ImageView(view.context)
            GSYVideoOptionBuilder().setThumbImageView(thumbView)
                .setNeedShowWifiTip(false)
                .setIsTouchWiget(false) // 是否可以滑动调整
                .setUrl(path).setCacheWithPlay(false).build(view as StandardGSYVideoPlayer)
            ImgLoader.loadCover(view.context, path, thumbView)
        }

        override fun unbind(view: View) {
            // Both unbind and window detach release the player, so playback stops when a page is
            // recycled or scrolled out.
            super.unbind(view)
            (view as PreviewAVPlayer).release()
        }

        override fun onViewDetachedFromWindow(view: View) {
            (view as PreviewAVPlayer).release()
        }
    }
}
