package com.renvitro.ime.inputmethod.view.photo

import android.content.Context
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.renvitro.ime.common.utils.copy
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import kotlinx.coroutines.launch

/**
 * Lists local videos in pages, numbers the user's picks in click order (at most
 * PHOTO_SELECTED_LIMITATION of them), and holds the preview position and paths, all inside
 * SelectPhotoState.
 */
class SelectVideoViewModel(
        private val context: Context,
        private val userPreference: UserPreference,
        private val contactableRepo: ContactableRepo) : MavericksViewModel<SelectPhotoState>(SelectPhotoState()) {
    /**
     * Every query this class makes through photoRepo passes MediaType.Video.
     */
    private val photoRepo = PhotoRepo(context)

    companion object {
        // 每页多少数据
        private const val PAGE_SIZE = 20
        // Stored as the only entry of previewPhotoPaths when the preview covers the whole list
        // rather than just the selected paths.
        const val PREVIEW_ALL = "all"
        const val PHOTO_SELECTED_LIMITATION = 9
    }

    /**
     * The first page, the total count and the contact subscription all start here, so state fills
     * in asynchronously after construction.
     */
    init {
        getLocalPhotos()
        getCurrentContact()
    }

    fun isSnapMsgEnable(): Boolean = userPreference.isSnapMsgEnable

    /**
     * Kept outside Mavericks state, so changing it emits no new state; this class only stores it
     * and hands it back.
     */
    private var scrollPosition = 0
    fun getScrollPosition(): Int = scrollPosition

    fun setScrollPosition(scrollPosition: Int) {
        this.scrollPosition = scrollPosition
    }

    private var offset = 0
    fun getOffset(): Int = offset
    fun setOffset(offset: Int) {
        this.offset = offset
    }

    /**
     * Starts from a fresh state so the first request is page 0; the total count loads in its own
     * coroutine and may land before or after that page.
     */
    private fun getLocalPhotos() {
        getPagingPhotos(SelectPhotoState())
        viewModelScope.launch {
            val totalCount = photoRepo.getPhotoCount(MediaType.Video)
            setState {
                copy(totalCount = totalCount)
            }
        }
    }

    fun loadMore() = withState { state ->
        getPagingPhotos(state)
    }

    /**
     * The page index comes from how many items are loaded, e.g. 40 loaded with PAGE_SIZE 20
     * requests page 2.
     */
    private fun getPagingPhotos(state: SelectPhotoState) {
        val currentSize = getSize(state)
        viewModelScope.launch {
            val morePhotos = photoRepo.getLocalPhotos(MediaType.Video, currentSize / PAGE_SIZE, PAGE_SIZE).map { withNumber(it)}

            setState {
                // If another load appended items while this one ran, this result is dropped so the
                // same page is not added twice.
                if (currentSize != getSize(this))
                    return@setState this
                // A short page means the end was reached, so paging is marked Success.
                if (morePhotos.size < PAGE_SIZE) {
                    copy(paging = Success(Unit), photos = photos.orEmpty() + morePhotos)
                } else {
                    copy(photos = photos.orEmpty() + morePhotos)
                }
            }
        }
    }

    /**
     * A null list counts as 0 items.
     */
    internal fun getSize(state: SelectPhotoState) = state.photos?.size ?: 0

    private fun getCurrentContact() {
        // Each contactable the repo emits is copied into state.
        contactableRepo.selectedContactable.setOnEach {
            copy(contactable = it)
        }
    }

    fun togglePhotoSelected(
            photo: NumberLocalPhoto,
            number: Int,
            selected: Boolean) {
        // On deselect, items holding this number go to 0 and higher numbers move down one, e.g.
        // deselecting 2 from 1, 2, 3 leaves 1, 0, 2.
        if (!selected) {
            setState {
                copy(photos = photos?.map {
                    when {
                        it.selectedNumber == number -> it.copy(selectedNumber = 0)
                        it.selectedNumber > number -> {
                            it.copy(selectedNumber = it.selectedNumber - 1)
                        }
                        else -> it
                    }
                }, selectedCount = selectedCount - 1)
            }
        } else {
            // The checks run in order: the count limit, then a second video, then mixing images
            // with videos; each check shows a toast and leaves state unchanged.
            withState { state ->
                val selectedCount = state.selectedCount
                // False when nothing is selected.
                val isSelectedVideo = state.photos?.firstOrNull { it.isSelected }?.isVideo ?: false
                if (selectedCount >= PHOTO_SELECTED_LIMITATION) {
                    EventCenter.sendToast(context.getString(R.string.max_photo_count_warning, PHOTO_SELECTED_LIMITATION))
                    return@withState
                }
                if (isSelectedVideo && photo.isVideo) {
                    EventCenter.sendToast(R.string.max_video_count_warning)
                    return@withState
                }
                if (selectedCount > 0 && isSelectedVideo != photo.isVideo) {
                    EventCenter.sendToast(R.string.cannot_choose_image_and_video)
                    return@withState
                }
                setState {
                    copy(
                            photos = photos?.let {
                                // The clicked item is found by path and gets the next number,
                                // count + 1.
                                val clickPhotoIndex = it.indexOfFirst { it.path == photo.path }
                                if (clickPhotoIndex >= 0) {
                                    it.copy(clickPhotoIndex,
                                            it[clickPhotoIndex].copy(selectedNumber = selectedCount + 1))
                                } else {
                                    it
                                }
                            },
                            selectedCount = selectedCount + 1
                    )
                }
            }
        }

    }

    /**
     * Selected paths are ordered by their selection number; otherwise the result is the
     * PREVIEW_ALL marker.
     */
    private fun getAllPreviewPhotos(photos: List<NumberLocalPhoto>?, onlySelectedPhoto: Boolean): List<String>? {
        return if (onlySelectedPhoto)
            photos?.filter { it.isSelected }?.sortedBy {
                it.selectedNumber
            }?.map { it.path }
        else listOf(PREVIEW_ALL)
    }

    fun previewPhoto(onlySelectedPhoto: Boolean, path: String? = null) {
        // Previewing the full list needs a path to start from; calling without one throws
        // IllegalArgumentException.
        require(onlySelectedPhoto || path != null)
        setState {
            val allPreviewPhotos = getAllPreviewPhotos(photos, onlySelectedPhoto)
            // The selected-only preview starts at its first item, while the full preview uses
            // totalCount and the path's index among loaded items, or -1 if it is absent.
            if (onlySelectedPhoto) {
                copy(
                        previewPhotoCount = allPreviewPhotos?.size ?: 0,
                        previewPhotoPosition = 0,
                        previewPhotoPaths = allPreviewPhotos
                )
            } else
                copy(
                        previewPhotoCount = totalCount,
                        previewPhotoPosition = photos?.indexOfFirst { it.path == path } ?: -1,
                        previewPhotoPaths = allPreviewPhotos
                )
        }
    }

    fun previewPhoto(position: Int) {
        setState { copy(previewPhotoPosition = position) }
    }

    fun resetPreview() {
        // Uses the same -1 that previewPhoto stores for a missing path.
        setState { copy(previewPhotoPosition = -1) }
    }

    private fun withNumber(localPhoto: LocalPhoto): NumberLocalPhoto {
        // New items start with number 0, the same value that deselection writes.
        return NumberLocalPhoto(0, localPhoto.path, localPhoto.type, localPhoto.duration)
    }


}
