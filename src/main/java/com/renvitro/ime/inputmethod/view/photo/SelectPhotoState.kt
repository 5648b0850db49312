/*
 * Holds the Mavericks state for picking local photos: the loaded list, counts, paging status, and
 * the preview selection. The preview is stored as paths plus a position, and the computed
 * properties resolve it against the photo list.
 */
package com.renvitro.ime.inputmethod.view.photo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.contactable.entity.Contactable

data class SelectPhotoState(
    val contactable: Contactable? = null,
    val photos: List<NumberLocalPhoto>? = null,
    val totalCount: Int = 0,
    val selectedCount: Int = 0,
    val paging: Async<Unit> = Uninitialized,
    val previewPhotoPaths: List<String>? = null,
    val previewPhotoPosition: Int = -1,
    val previewPhotoCount: Int = 0
) : MavericksState {

    /**
     * Sorting by selectedNumber puts photos in the order they were picked, not their grid order.
     */
    val selectedPhotos: List<NumberLocalPhoto>?
        get() = photos?.filter { it.isSelected }?.sortedBy { it.selectedNumber }

    // A first preview path of "all" means every photo is previewed.
    val previewPhotos: List<NumberLocalPhoto>?
        get() = photos?.let { photos ->
            previewPhotoPaths?.let { paths ->
                if (paths.firstOrNull() == "all") photos
                else paths.map { p -> photos.first { it.path == p } }
            }
        }

    /**
     * In the "all" case the position indexes photos directly; otherwise it picks the path at that
     * position and finds the matching photo. A position of -1 gives null.
     */
    val previewPhoto: NumberLocalPhoto?
        get() = if (previewPhotoPaths?.firstOrNull() == "all") photos?.getOrNull(
            previewPhotoPosition
        ) else photos?.firstOrNull { it.path == previewPhotoPaths?.getOrNull(previewPhotoPosition) }
}
