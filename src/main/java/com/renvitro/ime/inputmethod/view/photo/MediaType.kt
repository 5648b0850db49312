/*
 * Each MediaType case holds the arguments PhotoRepo passes straight into ContentResolver.query:
 * the content URI, the columns to read, and a selection with its arguments. PhotoRepo reads column
 * 0 as the path and column 1 as the MIME type, so every case must list DATA and then MIME_TYPE
 * first.
 */
package com.renvitro.ime.inputmethod.view.photo

import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/**
 * Each "?" in selection is filled by selectionArgs, in order, so the array needs exactly one value
 * per placeholder.
 */
sealed class MediaType(
    val uri: Uri,
    val projections: Array<String>,
    val selection: String,
    val selectionArgs: Array<String>
) {
    object Image : MediaType(
        uri = MediaStore.Files.getContentUri("external"),
        projections = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE),
        selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
        selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
    )

    /**
     * The projection is built once, when the object is first initialized, so its column count
     * depends on the running SDK; PhotoRepo looks up the duration column by name before reading
     * it.
     */
    object Video : MediaType(
        uri = MediaStore.Files.getContentUri("external"),
        projections = mutableListOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE
        ).apply {
            // the duration column is only queried on Android Q and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(MediaStore.Video.VideoColumns.DURATION)
            }
        }.toTypedArray(),
        selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
        selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
    )

    /**
     * Matches rows whose media type is either image or video; the two args fill the two
     * placeholders in that order. Image rows also get the duration column, but PhotoRepo reads it
     * only for video MIME types.
     */
    object ImageAndVideo : MediaType(
        uri = MediaStore.Files.getContentUri("external"),
        projections = mutableListOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE
        ).apply {
            // the duration column is only queried on Android Q and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(MediaStore.Video.VideoColumns.DURATION)
            }
        }.toTypedArray(),
        selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " +
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)",
        selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
    )

}
