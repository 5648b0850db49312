/*
 * Shows a full-screen, horizontally paged preview of local photos and videos inside the keyboard
 * area, backed by a SelectPhotoViewModel that is shared through the nearest ancestor
 * ViewModelStoreOwner. An Epoxy controller builds one page per previewPhotos entry. Once its first
 * build finishes, the list jumps to the current previewPhoto. Settling on a page reports that
 * index back to the view model, which drives the selection switcher and the position label. The
 * encrypt button submits the selected paths as a video or image task, chosen by the first selected
 * item.
 */
package com.renvitro.ime.inputmethod.view.photo

import android.annotation.SuppressLint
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
import com.airbnb.epoxy.EpoxyController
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

/**
 * 本地图片预览
 */
@SuppressLint("ViewConstructor")
internal class PhotoPreviewView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    StatefulSkbArea<LocalPhotoPreviewBinding, SelectPhotoViewModel>(context, attrs, defStyleAttr), OnBackEventListener {

    override val binding: LocalPhotoPreviewBinding =
        LocalPhotoPreviewBinding.inflate(LayoutInflater.from(context), this)

    // 从父视图中查找 ViewModelStoreOwner 并获取共享的 ViewModel
    @OptIn(InternalMavericksApi::class)
    override val viewModel: SelectPhotoViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = SelectPhotoViewModel::class
        // ancestors walks upward from the direct parent and the first ViewModelStoreOwner wins, so
        // the view must already sit under one when viewModel is first read, or this throws.
        val owner = ancestors.firstOrNull { it is ViewModelStoreOwner } as? ViewModelStoreOwner
            ?: throw IllegalArgumentException("NONE of the parent view of ${this::class.simpleName} is ViewModelStoreOwner!")
        // Keying by the qualified class name lets other views under the same owner get the same
        // instance, and _internal makes every state change call invalidateState here.
        getOrCreate(viewModelClass, owner, viewModelClass.qualifiedName!!).apply {
            _internal(this@PhotoPreviewView) { this@PhotoPreviewView.invalidateState() }
        }
    }

    // Height is the function area dimension plus the keyboard height plus the tips area height.
    override val exactHeight: Int
        get() = dimen(R.dimen.function_area_height) + (inputModeSwitcher.skbHeight + tipsAreaHeight)

    init {
        setBackgroundColor(Color.BLACK)

        initRecyclerView()

        // Toggles are ignored while no photo is being previewed; number and checked are passed
        // straight to the view model.
        binding.switcher.setOnCheckedChangeListener { number, checked ->
            val photo = withState(viewModel) { it.previewPhoto } ?: return@setOnCheckedChangeListener
            viewModel.togglePhotoSelected(photo, number, checked)
        }
        binding.btnEncrypt.singleClick {
            withState(viewModel) { state->
                val photos = state.selectedPhotos ?: return@withState
                // An empty or null selection does nothing; only the first item decides the file
                // type, and duration is passed only for video.
                val first: NumberLocalPhoto = photos.firstOrNull() ?: return@withState
                val paths: List<String> = photos.map { photo -> photo.path }
                if (first.isVideo) {
                    encryptTask(paths, FileType.VIDEO, first.duration)
                } else {
                    encryptTask(paths, FileType.IMAGE)
                }
            }
        }
    }

    private fun initRecyclerView() {
        (binding.recyclerView.layoutManager as LinearLayoutManager).orientation =
            LinearLayoutManager.HORIZONTAL
        // The snap helper makes every fling settle on exactly one page.
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reporting only when scrolling stops avoids pushing intermediate positions during
                // a drag; if no snap view is found, nothing is updated.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView: View =
                        helper.findSnapView(binding.recyclerView.layoutManager) ?: return
                    val position = (binding.recyclerView.layoutManager as LinearLayoutManager).getPosition(snapView)
                    viewModel.previewPhoto(position)
                    showPosition(position)
                }
            }
        })
    }

    // previewPhoto must be non-null here or the !! throws; the loading item never matches, and the
    // result is true only when a matching page exists.
    private fun initializePosition(): Boolean {
        val previewPhoto = withState(viewModel) { it.previewPhoto }!!
        val modelList = epoxyController.adapter.copyOfModels
        val position = modelList.indexOfFirst {
            when (it) {
                is PhotoPreview -> it.path == previewPhoto.path
                is VideoPreview -> it.path == previewPhoto.path
                else -> false
            }
        }

        if (position >= 0) {
            binding.recyclerView.scrollToPosition(position)
            showPosition(position)
        }

        return position >= 0
    }

    private fun showPosition(position: Int) = withState(viewModel) { state ->
        with(binding) {
            // Positions are zero-based, so position 0 of 12 previews shows "1/12".
            tvPosition.text = "${position + 1}/${state.previewPhotoCount}"
        }
    }

    override fun initViewModel(): Unit = viewModel.run {
        // Registered before the subscriptions so the first finished model build scrolls to the
        // preview page.
        epoxyController.addOneTimeModelBuildFinishedListener(binding.recyclerView, ::initializePosition)

        // The indicator icon is set or cleared depending on isSnapMsgEnable.
        if (isSnapMsgEnable()) {
            binding.tvEncrypt.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_snap_msg_indicator, 0, 0, 0
            )
        } else {
            binding.tvEncrypt.setCompoundDrawables(null, null, null, null)
        }
        // 初始执行一次
        withState(viewModel) { state ->
            val isVideo = state.selectedCount > 0 && state.photos?.firstOrNull { it.isSelected }?.isVideo ?: false
            // isVideo is true only when something is selected and the first selected entry in
            // photos is a video.
            showEncryptBtn(state.selectedCount, isVideo, binding.btnEncrypt, binding.tvEncrypt)
        }
        // 监听选择数量变化
        onEach(SelectPhotoState::selectedCount) { selectedCount ->
            fun isVideo(): Boolean = withState(viewModel) { state ->
                state.photos?.firstOrNull { it.isSelected }?.isVideo ?: false
            }

            // The && short-circuits, so the photos lookup is skipped when the count is zero.
            val isVideo = selectedCount > 0 && isVideo()
            showEncryptBtn(selectedCount, isVideo, binding.btnEncrypt, binding.tvEncrypt)
        }
        // 监听页面变化
        onEach { state ->
            binding.switcher.number = state.previewPhoto?.selectedNumber ?: 0
        }
    }

    // Page ids are paths so Epoxy can diff pages stably. The loading item is keyed by the list
    // size, e.g. 20 previews give it id 20, and it is added only when the list is non-empty and
    // paging is incomplete.
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        val previewPhotos = state.previewPhotos
        previewPhotos?.forEach { item ->
            if (item.isVideo) {
                VideoPreview(item.path).id(item.path).addTo(this)
            } else {
                PhotoPreview(item.path).id(item.path).addTo(this)
            }
        }
        if (!previewPhotos.isNullOrEmpty() && !state.paging.complete) {
            // Binding the loading item, which happens when it is laid out, triggers loadMore.
            SelectPhotoView.LoadingItem().onBind { viewModel.loadMore() }.id(previewPhotos.size).addTo(this)
        }
    }

    // Back is always consumed by returning to the previous keyboard.
    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }

    // Preview state is reset before the detach, and all videos are released after it.
    override fun onDetachedFromWindow() {
        viewModel.resetPreview()
        super.onDetachedFromWindow()
        GSYVideoManager.releaseAllVideos()
    }

    // Data class equality on path lets Epoxy treat pages with the same path as unchanged; the item
    // layout root must be a SketchZoomImageView or the cast fails.
    private data class PhotoPreview(val path: String) : BaseSimpleEpoxyModel(R.layout.local_photo_preview_item) {

        override fun bind(itemView: View) {
            super.bind(itemView)
            val image = itemView as SketchZoomImageView
            ImgLoader.loadUriZoomImage(path, image)
        }
    }

    private data class VideoPreview(val path: String) : BaseSimpleEpoxyModel(R.layout.local_video_preview_item) {

        override fun bind(itemView: View) {
            super.bind(itemView)
            val videoView = itemView as PreviewAVPlayer
            // Releasing first keeps a recycled player from holding the previous video; a fresh
            // thumbnail ImageView is built each bind, with caching disabled, and the cover is
            // loaded into it.
            videoView.release()
            val thumbImageView = ImageView(videoView.context)
            GSYVideoOptionBuilder().setThumbImageView(thumbImageView).setNeedShowWifiTip(false).setIsTouchWiget(false)
                .setUrl(path)
                // 关闭缓存
                .setCacheWithPlay(false).build(videoView)
            ImgLoader.loadCover(videoView.context, path, thumbImageView)
        }

        /**
         * Releasing on unbind stops playback when the page is recycled.
         */
        override fun unbind(itemView: View) {
            super.unbind(itemView)
            val videoView = itemView as PreviewAVPlayer
            videoView.release()
        }

        /**
         * Releasing on detach also stops playback when the page leaves the window without being
         * unbound.
         */
        override fun onViewDetachedFromWindow(view: View) {
            val player = view as PreviewAVPlayer
            player.release()
        }
    }
}
