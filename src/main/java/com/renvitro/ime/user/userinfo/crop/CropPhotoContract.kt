/*
 * Connects the Activity Result API to CropPhotoActivity. createIntent packs the source Uri and
 * options under the bundle keys the activity reads, and parseResult unpacks the ActivityResult the
 * activity stores when it finishes.
 */
package com.renvitro.ime.user.userinfo.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

class CropPhotoContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent {
        // The options were validated when they were built (CropImageOptions checks them itself).
        return Intent(context, CropPhotoActivity::class.java).apply {
            putExtra(
                "CROP_IMAGE_EXTRA_BUNDLE",
                Bundle().apply {
                    putParcelable("CROP_IMAGE_EXTRA_SOURCE", input.uri)
                    putParcelable("CROP_IMAGE_EXTRA_OPTIONS", input.cropImageOptions)
                },
            )
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        // This is null when the reply intent is null or lacks the result extra.
        val result = intent?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
        return when {
            // Any code except RESULT_CANCELED, including the activity's 204, returns the stored
            // result so errors surface in its error field; a cancel or a missing result yields
            // CancelledResult.
            result is CropImage.ActivityResult && resultCode != Activity.RESULT_CANCELED -> result
            else -> CropImage.CancelledResult
        }
    }
}
