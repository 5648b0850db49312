/*
 * Reads images, display metadata and input streams from content URIs or plain file paths through
 * the context's ContentResolver. getBitmapFromUri can downscale the image with ImageDecoder, using
 * ceilSampleSize to pick the sample size. getFileInputStream checks a URI with isExists before
 * opening it.
 */
package com.renvitro.ime.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.math.ceil
import kotlin.math.max

object UriUtils {
    fun getBitmapFromUri(context: Context, uri: Uri, maxSize: Int = -1) : Bitmap? {
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                    decoder.isMutableRequired = true
                    // The larger per-side ratio wins so that both sides fit within maxSize:
                    // 4000x3000 with maxSize 1000 gives ratios 4 and 3, so the sample size is 4
                    // and the result is about 1000x750.
                    decoder.setTargetSampleSize(max(ceilSampleSize(info.size.width, maxSize), ceilSampleSize(info.size.height, maxSize)))
                }
            }
            else {
                // Before API 28 the image is decoded at full size and maxSize is ignored. Any
                // exception on either path returns null.
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            }
        } catch (_: Exception) {

        }
        return null
    }

    fun getNameAndLength(context: Context, uri: Uri) : Pair<String, Long>? {
        val contentResolver = context.contentResolver
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            // Reads only the first row; no row or a missing column gives null.
            if (nameIndex < 0 || sizeIndex < 0 || !cursor.moveToFirst()) {
                return null
            }
            return Pair(cursor.getString(nameIndex), cursor.getLong(sizeIndex))
        }
        return null
    }

    fun getFileInputStream(context: Context, text: String) : InputStream? {
        var input: InputStream? = null
        val uri = Uri.parse(text)
        // Text without a scheme is treated as a file path, and a missing file yields null rather
        // than an exception. A URI that the resolver cannot find or open throws
        // FileNotFoundException.
        if (uri.scheme.isNullOrEmpty()) {
            val file = File(text)
            if (file.exists()) {
                input = file.inputStream()
            }
        } else {
            if (isExists(context, uri)) {
                input = context.contentResolver.openInputStream(uri)
                if (input == null) {
                    throw FileNotFoundException()
                }
            } else {
                throw FileNotFoundException()
            }
        }
        return input
    }

    private fun isExists(context: Context, uri: Uri) : Boolean {
        val contentResolver = context.contentResolver
        // A null cursor, or one with no rows, means the URI is treated as missing.
        contentResolver.query(uri, null, null,null, null).use { cursor ->
            return cursor != null && cursor.count > 0
        }
    }

    private fun ceilSampleSize(size: Int, maxSize: Int) : Int {
        return if (maxSize > 0) {
            // The float multiply avoids integer division: 4000 / 1500 rounds up to 3 here, where
            // integer division would give 2.
            ceil(1F * size / maxSize).toInt()
        } else {
            1
        }
    }
}
