package com.renvitro.ime.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.RequiresApi

/**
 * Opens the system photo picker (Android 13 and later) for one VisualMediaType and returns the
 * chosen Uris, or null if cancelled. Callers launch it only from Android 13 on.
 */
class GetVisualMedia : ActivityResultContract<GetVisualMedia.VisualMediaType, List<Uri>?>() {
    sealed class VisualMediaType(val mimeType: String, val multiple: Boolean)

    object ImageOnly : VisualMediaType("image/*", false)

    object MultiImageOnly : VisualMediaType("image/*", true)

    object VideoOnly : VisualMediaType("video/*", false)

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun createIntent(context: Context, input: VisualMediaType): Intent =
        Intent(MediaStore.ACTION_PICK_IMAGES).apply {
            type = input.mimeType
            if (input.multiple) {
                putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())
            }
        }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null
        }
        // Several picks arrive in clipData, a single one in data.
        val clipData = intent.clipData
        return if (clipData != null) {
            List(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
        } else {
            intent.data?.let { listOf(it) }
        }
    }
}
