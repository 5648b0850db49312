/*
 * Loads images page by page from a local photo repository into Mavericks state, keeps a numbered
 * selection of them and drives a preview view. Construction starts the first page fetch, a
 * total-count query and a subscription to the selected contact, and later pages come from
 * loadMore. Picking a photo gives it the next number after the current count, and unpicking clears
 * its number and moves every higher number down by one. The preview calls set the preview path
 * list, position and count, and resetPreview puts the position back to -1.
 */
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

class SelectPhotoViewModel(
    private val context: Context,
    private val userPreference: UserPreference,
    private val contactableRepo: ContactableRepo
) : MavericksViewModel<SelectPhotoState>(SelectPhotoState()) {
    private val photoRepo = PhotoRepo(context)

    var offset: Int = 0
    var scrollPosition = 0

    init {
        getLocalPhotos()
        getCurrentContact()
    }

    fun isSnapMsgEnable() = userPreference.isSnapMsgEnable

    private fun getLocalPhotos() {
        getPagingPhotos(SelectPhotoState())
        //query total photo count
        viewModelScope.launch {
            val count = photoRepo.getPhotoCount(MediaType.Image)
            setState {
                copy(totalCount = count)
            }
        }
    }

    fun loadMore() {
        withState {
            getPagingPhotos(it)
        }
    }

    private fun getPagingPhotos(state: SelectPhotoState) {
        // The offset is read from the state before the coroutine starts, and the page index is
        // offset / PAGE_SIZE, so with 40 photos already loaded this asks for page 2.
        val offset = getSize(state)
        viewModelScope.launch {
            val morePhotos = photoRepo.getLocalPhotos(
                MediaType.Image,
                offset / PAGE_SIZE,
                PAGE_SIZE
            ).map { withNumber(it) }
            setState {
                // If the list size changed while this page was loading, another load has already
                // appended, so the result is dropped and no page is added twice. A page shorter
                // than PAGE_SIZE, such as 13 items, also marks paging as Success.
                if (offset != getSize(this)) this
                else if (morePhotos.size < PAGE_SIZE) copy(
                    photos = (this.photos ?: emptyList()) + morePhotos,
                    paging = Success(Unit)
                ) else copy(photos = (this.photos ?: emptyList()) + morePhotos)
            }
        }
    }

    private fun getSize(state: SelectPhotoState) = state.photos?.size ?: 0

    private fun getCurrentContact() {
        // Each contact the repository emits is copied into the state.
        contactableRepo.selectedContactable.setOnEach { contact ->
            copy(contactable = contact)
        }
    }

    fun togglePhotoSelected(photo: NumberLocalPhoto, number: Int, selected: Boolean) {
        if (selected) {
            withState { state ->
                val selectedCount = state.selectedCount
                // Records whether the current selection is a video, which is false when nothing is
                // selected yet.
                val isChosenVideo = state.photos?.firstOrNull { it.isSelected }?.isVideo
                    ?: false
                // The checks run in order: the 9-item limit first, then at most one video, then no
                // mix of images and videos. For example, with one image selected, picking a video
                // fails the third check and only shows a toast.
                when {
                    selectedCount >= PHOTO_SELECTED_LIMITATION -> EventCenter.sendToast(
                        context.getString(
                            R.string.max_photo_count_warning,
                            PHOTO_SELECTED_LIMITATION
                        )
                    )
                    isChosenVideo && photo.isVideo -> EventCenter.sendToast(R.string.max_video_count_warning)
                    selectedCount > 0 && isChosenVideo != photo.isVideo -> EventCenter.sendToast(
                        R.string.cannot_choose_image_and_video
                    )
                    else -> {
                        setState {
                            copy(
                                photos = photos?.let { list ->
                                    val index = list.indexOfFirst { it.path == photo.path }
                                    if (index >= 0) {
                                        list.copy(
                                            index,
                                            list[index].copy(selectedNumber = selectedCount + 1)
                                        )
                                    } else list
                                },
                                selectedCount = selectedCount + 1
                            )
                        }
                    }
                }
            }
        } else {
            setState {
                copy(
                    photos = photos?.map {
                        when {
                            // Unpicking number 2 from items numbered 1, 2 and 3 leaves 1, 0 and 2,
                            // so the numbers stay gapless.
                            it.selectedNumber == number -> {
                                it.copy(selectedNumber = 0)
                            }
                            it.selectedNumber > number -> {
                                it.copy(selectedNumber = it.selectedNumber - 1)
                            }
                            else -> it
                        }
                    },
                    selectedCount = selectedCount - 1
                )
            }
        }
    }

    private fun getAllPreviewPhotos(
        photos: List<NumberLocalPhoto>?,
        onlySelectedPhoto: Boolean
    ): List<String>? {
        // When only selected photos are previewed, their paths are ordered by selection number.
        // Otherwise the list holds just the PREVIEW_ALL marker.
        return if (onlySelectedPhoto) {
            photos?.filter { it.isSelected }
                ?.sortedBy { it.selectedNumber }
                ?.map { it.path }
        } else {
            listOf(PREVIEW_ALL)
        }
    }


    fun previewPhoto(onlySelectedPhoto: Boolean, path: String? = null) {
        // Throws IllegalArgumentException when a full preview is asked for without a path.
        require(onlySelectedPhoto || path != null)
        setState {
            val preview = getAllPreviewPhotos(photos, onlySelectedPhoto)
            if (onlySelectedPhoto)
                copy(
                    previewPhotoPaths = preview,
                    previewPhotoPosition = 0,
                    previewPhotoCount = preview?.size ?: 0
                )
            else {
                // Finds the tapped path among the loaded photos, giving -1 if it is absent. The
                // count is the total from the repository, not the number of photos loaded so far.
                val position = photos?.indexOfFirst { it.path == path } ?: -1
                copy(previewPhotoPaths = preview, previewPhotoPosition = position, previewPhotoCount = totalCount)
            }
        }
    }

    fun previewPhoto(position: Int) {
        setState {
            copy(previewPhotoPosition = position)
        }
    }

    fun resetPreview() {
        setState {
            copy(previewPhotoPosition = -1)
        }
    }

    /**
     * New photos start with selectedNumber 0, the same value that unpicking sets.
     */
    private fun withNumber(photo: LocalPhoto) = NumberLocalPhoto(0, photo.path, photo.type, photo.duration)

    companion object {
        private const val PAGE_SIZE = 20
        const val PHOTO_SELECTED_LIMITATION = 9

        const val PREVIEW_ALL = "all"
    }
}
