/*
 * Shows a picked image Uri through Glide as a center-cropped thumbnail with rounded corners.
 * Tapping the delete icon passes that same Uri to onDelClick.
 */
package com.renvitro.ime.setting.adapter

import android.net.Uri
import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.setting.databinding.ItemFeedbackImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

internal class ImageBinder(
    private val onDelClick: (Uri) -> Unit,
) : BaseViewBinder<Uri, ItemFeedbackImageBinding>() {
    override fun ItemFeedbackImageBinding.onBindViewHolder(item: Uri) {
        // The load is tied to the image view. CenterCrop runs before RoundedCorners(8), so the
        // 8-pixel corners are cut on the cropped bitmap.
        Glide.with(imgPhoto)
            .load(item)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imgPhoto)
        imgDel.singleClick {
            onDelClick(item)
        }
    }
}
