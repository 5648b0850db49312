/*
 * Shows local photos and videos in a four-column grid inside the keyboard area and lets the user
 * pick some and send them for encryption. The Epoxy controller rebuilds from the SelectPhotoState
 * of a SelectPhotoViewModel, which is shared through the nearest ViewModelStoreOwner ancestor;
 * item checks and taps go back to that view model. The scroll position is saved in the view model
 * while scrolling and restored once after the first model build. The encrypt button posts one task
 * under a random tag and returns to the previous input when that task's flow reports success.
 */
package com.renvitro.ime.inputmethod.view.photo

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.FileSource
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.utils.setTextViewDrawableColor
import com.renvitro.ime.inputmethod.view.skb.SkbConstraintLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ancestors
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.SelectLocalPhotoBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea

// The listener is kept in the recycler view's tag and removed once it returns true.
fun EpoxyController.addOneTimeModelBuildFinishedListener(
    recyclerView: EpoxyRecyclerView,
    listener: () -> Boolean
) {
    // Dropping any listener left in the tag first keeps at most one per recycler view, so a second
    // call replaces the old listener instead of stacking it.
    removeModelBuildListener(recyclerView.tag as? OnModelBuildFinishedListener)
    recyclerView.tag = OnModelBuildFinishedListener {
        if (listener()) {
            // Inside the callback the tag still holds this same listener, so it unregisters
            // itself. Clearing the tag keeps a later call from removing an already removed
            // listener.
            removeModelBuildListener(recyclerView.tag as? OnModelBuildFinishedListener)
            recyclerView.tag = null
        }
    }
    addModelBuildListener(recyclerView.tag as OnModelBuildFinishedListener)
}

/**
 * Enables the button and label only when something is selected. Images show a counted label
 * formatted with selectedCount and 9, for example 3 and 9; videos keep the plain label. With zero
 * selected, the drawable gets a fixed disabled colour.
 */
fun showEncryptBtn(
    selectedCount: Int,
    isVideo: Boolean,
    btnEncrypt: FrameLayout,
    tvEncrypt: TextView
) {
    if (selectedCount > 0) {
        btnEncrypt.isEnabled = true
        tvEncrypt.isEnabled = true
        tvEncrypt.setTextViewDrawableColor(Color.WHITE)
        if (isVideo) {
            tvEncrypt.setText(R.string.encrypt_photo)
        } else {
            tvEncrypt.text = btnEncrypt.context.getString(
                R.string.encrypt_photo_count,
                selectedCount,
                9
            )
        }
    } else {
        btnEncrypt.isEnabled = false
        tvEncrypt.isEnabled = false
        tvEncrypt.setText(R.string.encrypt_photo)
        tvEncrypt.setTextViewDrawableColor(Color.parseColor("#5B5B5B"))
    }
}

/**
 * Every path becomes a FileSource with the same duration, which is 0 for images by default. The
 * random UUID tag links the posted EncryptTask to the repository flow watched below. That
 * collector runs in lifecycleScope, so it lives only as long as this layout's lifecycle.
 */
fun SkbConstraintLayout.encryptTask(
    paths: List<String>,
    type: FileType,
    durationInMilli: Long = 0L
) {
    val tag = UUID.randomUUID().toString()
    val sources = paths.map { FileSource(it, durationInMilli) }
    EventCenter.encrypt(EncryptTask(sources, type, 0L), tag)
    Instances.cryptoTaskRepo.getTagTaskFlow(tag)
        .onEach { task ->
            if (task?.state == CryptoTaskState.CRYPT_SUCCESS) {
                Instances.inputModeSwitcher.switchToPreviousInput()
            }
        }
        .launchIn(lifecycleScope)
}

class SelectPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StatefulSkbArea<SelectLocalPhotoBinding, SelectPhotoViewModel>(context, attrs, defStyleAttr),
    OnBackEventListener {

    override val binding: SelectLocalPhotoBinding =
        SelectLocalPhotoBinding.inflate(LayoutInflater.from(context), this)

    // The view model is shared through the nearest ancestor that owns a ViewModelStore.
    @OptIn(InternalMavericksApi::class)
    override val viewModel: SelectPhotoViewModel by lifecycleAwareLazy(this) {
        // Throws if no ancestor owns a ViewModelStore, so the view must be attached under one
        // before viewModel is first read.
        val owner = ancestors.firstOrNull { it is ViewModelStoreOwner } as? ViewModelStoreOwner
            ?: throw IllegalArgumentException(
                "NONE of the parent view of ${this::class.simpleName} is ViewModelStoreOwner!"
            )
        // Keying by the qualified class name makes every SelectPhotoView under the same owner
        // share one view model.
        val model = getOrCreate(
            SelectPhotoViewModel::class,
            owner,
            SelectPhotoViewModel::class.qualifiedName!!
        )
        // Re-invalidates this view on each state change so the Epoxy models rebuild.
        model._internal(this) {
            this@SelectPhotoView.invalidateState()
        }
        model
    }

    override val exactHeight: Int
        get() = context.dimen(R.dimen.higher_skb_height)

    init {
        initViews()
    }

    private fun initViews() {
        binding.titleBar.setTitle(R.string.keyboard_button_localimages)
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@SelectPhotoView.context, 4)
            addSpacingItemDecoration(2.dp)
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // Records the adapter position of the first visible child and its top edge,
                    // which is negative when partly scrolled off. restoreRecyclerViewPosition can
                    // then return to the same spot after the view is recreated.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val layoutManager = recyclerView.layoutManager as GridLayoutManager
                        val view = layoutManager.getChildAt(0)
                        view?.let {
                            viewModel.scrollPosition = layoutManager.getPosition(it)
                            viewModel.offset = view.top
                        }
                    }
                }
            )
        }

        binding.btnEncrypt.singleClick {
            withState(viewModel) { state ->
                val selectedPhotos = state.selectedPhotos ?: return@withState
                val photo = selectedPhotos.firstOrNull() ?: return@withState
                if (photo.isVideo) {
                    encryptTask(
                        selectedPhotos.map { selected -> selected.path },
                        FileType.VIDEO,
                        photo.duration
                    )
                } else {
                    encryptTask(
                        selectedPhotos.map { selected -> selected.path },
                        FileType.IMAGE
                    )
                }
            }
        }


        binding.tvPreview.singleClick {
            // Passes true with no path, whereas a grid item tap passes false and that item's path.
            viewModel.previewPhoto(true)
        }
    }

    internal fun restoreRecyclerViewPosition(): Boolean {
        // Both values zero means the top of the list, so no scroll is needed.
        if (viewModel.scrollPosition != 0 || viewModel.offset != 0) {
            val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
            layoutManager.scrollToPositionWithOffset(viewModel.scrollPosition, viewModel.offset)
        }
        // Always true, so the one-time listener removes itself after the first model build.
        return true
    }

    override fun initViewModel() {
        val controller = epoxyController

        // Registered before any state watcher, so the saved position is applied on the
        // controller's first build.
        controller.addOneTimeModelBuildFinishedListener(
            binding.recyclerView, ::restoreRecyclerViewPosition
        )


        if (viewModel.isSnapMsgEnable()) {
            binding.tvEncrypt.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_snap_msg_indicator, 0, 0, 0
            )
        } else {
            binding.tvEncrypt.setCompoundDrawables(null, null, null, null)
        }

        // Sets the encrypt button from the current state right away, before any state change
        // arrives.
        withState(viewModel) { state ->
            val isVideo = if (state.selectedCount > 0) {
                // Here the first selected item in grid order decides isVideo, unlike the encrypt
                // click, which uses selection order.
                state.photos?.firstOrNull { it.isSelected }?.isVideo ?: false
            } else {
                false
            }
            showEncryptBtn(state.selectedCount, isVideo, binding.btnEncrypt, binding.tvEncrypt)
        }

        this@SelectPhotoView.viewModel.onEach(SelectPhotoState::selectedCount) { count ->
            val isVideo =
                if (count > 0) withState(viewModel) { state -> state.photos?.firstOrNull { it.isSelected }?.isVideo ?: false } else false
            showEncryptBtn(
                count,
                isVideo,
                binding.btnEncrypt, binding.tvEncrypt
            )
            // Preview is only possible with at least one photo selected.
            binding.tvPreview.isEnabled = count > 0
        }


        this@SelectPhotoView.viewModel.onEach(
            SelectPhotoState::previewPhotoPosition, UniqueOnly("preview")
        ) {
            if (it >= 0) {
                inputModeSwitcher.switchToSkb(InputMode.PHOTO_PREVIEW)
            }
        }
    }

    override fun epoxyController(): EpoxyController {
        return stateController(viewModel) { state ->

            state.photos?.forEach { photo: NumberLocalPhoto ->
                photoItem {
                    // Using the path as the id keeps each model stable across rebuilds, so
                    // selection changes rebind items instead of replacing them.
                    id(photo.path)
                    isVideo(photo.isVideo)
                    if (photo.isVideo) {
                        videoPath(photo.path)
                    } else {
                        photoPath(photo.path)
                    }
                    durationInMilli(photo.duration)
                    selectedNumber(photo.selectedNumber)
                    // The item reports its number and checked flag, and the view model updates the
                    // selection from them.
                    checkedChangeListener { number, isChecked ->
                        this@SelectPhotoView.viewModel.togglePhotoSelected(
                            photo,
                            number,
                            isChecked
                        )
                    }

                    clickListener { _ ->
                        viewModel.previewPhoto(false, photo.path)
                    }
                }
            }


            // The trailing loader exists only while some photos are shown and paging is not
            // complete. Binding it, that is, scrolling it into view, requests the next page. Its
            // id is the current photo count, for example 40 then 80, so each page adds a new model
            // that binds and triggers loading again.
            if (!state.photos.isNullOrEmpty() && state.paging.complete.not()) {
                LoadingItem()
                    .onBind {
                        viewModel.loadMore()
                    }
                    .id(state.photos.size)
                    .addTo(this)
            }
        }
    }

    override fun onBackEvent(): Boolean {
        // Back always leaves this area for the previous keyboard area.
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }


    /**
     * A spacer item whose only job is to run a callback each time Epoxy binds it; here that
     * callback drives paging.
     */
    class LoadingItem : BaseSimpleEpoxyModel(R.layout.space_item) {

        private var bindListener: (() -> Unit)? = null

        override fun bind(view: View) {
            super.bind(view)
            // Runs on every bind, so a rebind of the same model calls the listener again.
            bindListener?.invoke()
        }

        fun onBind(listener: () -> Unit): LoadingItem {
            bindListener = listener
            return this
        }

    }
}
