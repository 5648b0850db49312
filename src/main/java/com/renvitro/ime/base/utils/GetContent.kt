/*
 * Implements an ActivityResultContract that opens a picker for a chosen FileType and returns the
 * picked Uris. Image types launch ACTION_PICK on external image media. The other types launch
 * ACTION_GET_CONTENT on local openable files, limited to MIME types mapped from each type's
 * extensions. parseResult reads the result from clip data when it is present, and otherwise from
 * the single data Uri. It returns null when the result is not OK or no intent comes back.
 */
package com.renvitro.ime.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.renvitro.ime.base.extensions.extensionToMimeType

class GetContent : ActivityResultContract<GetContent.FileType, List<Uri>?>() {
    enum class FileType {
        Image,
        MultiImage,
        Video,
        Document,
        All;

        /**
         * All has no extensions, and createIntent then adds no MIME filter, so every file type is
         * offered.
         */
        fun extensions(): Array<String> = when (this) {
            Image, MultiImage -> arrayOf("bmp", "jpeg", "png", "gif", "heif", "heic")
            Video -> arrayOf("mp4", "3gp", "3g2", "mov")
            Document -> arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt")
            All -> emptyArray()
        }
    }

    override fun createIntent(context: Context, input: FileType): Intent {
        val intent = if (input == FileType.Image || input == FileType.MultiImage) {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                if (input == FileType.MultiImage) {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            }
        } else {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                type = "*/*"
                if (input == FileType.MultiImage) {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                if (input != FileType.All) {
                    // mapNotNull drops any extension that has no known MIME type.
                    putExtra(Intent.EXTRA_MIME_TYPES, input.extensions().mapNotNull { it.extensionToMimeType() }.toTypedArray())
                }
            }
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        if (intent == null) {
            return null
        }
        val clipData = intent.clipData
        if (clipData != null) {
            // A multiple selection arrives as clip data, with one item per picked file.
            return MutableList(clipData.itemCount) { i ->
                clipData.getItemAt(i).uri
            }
        } else {
            return intent.data?.let { listOf(it) }
        }
    }
}
