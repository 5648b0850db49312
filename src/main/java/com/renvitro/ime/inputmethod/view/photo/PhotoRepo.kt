/*
 * Loads MediaStore media in pages, newest modified first, on the IO dispatcher. getLocalPhotos
 * allocates the result list and hands it to queryPagingPhotos. On R and above, that method uses a
 * Bundle query where the provider applies limit and offset; below R it runs a full query and moves
 * into it by hand. Each visited row is filtered and turned into a LocalPhoto. getPhotoCount runs a
 * separate count query with the same MediaType selection.
 */
package com.renvitro.ime.inputmethod.view.photo

import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.provider.MediaStore

import androidx.core.os.bundleOf

import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.fileNameToFileType

import java.io.File

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoRepo(val context: Context) {

    /**
     * page is zero-based: page 0 reads the newest pageSize rows. The result may hold fewer than
     * pageSize items, because filtered rows still use up slots.
     */
    suspend fun getLocalPhotos(mediaType: MediaType, page: Int, pageSize: Int): List<LocalPhoto> = withContext(
        Dispatchers.IO) {
        ArrayList<LocalPhoto>(pageSize).also { localPhotos -> queryPagingPhotos(mediaType, page, pageSize, localPhotos) }
    }


    private fun queryPagingPhotos(
        mediaType: MediaType, page: Int, pageSize: Int, localPhotos: ArrayList<LocalPhoto>
    ) {
        // The offset stays 0 on R and above, because the provider already applies the limit and
        // offset.
        var offset = 0
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With page 1 and pageSize 20, the provider returns only rows 20 to 39 of the sorted
            // results.
            context.contentResolver.query(
                mediaType.uri, mediaType.projections, bundleOf(
                    ContentResolver.QUERY_ARG_SQL_SELECTION to mediaType.selection,
                    ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS to mediaType.selectionArgs,
                    ContentResolver.QUERY_ARG_SQL_SORT_ORDER to MediaStore.MediaColumns.DATE_MODIFIED.plus(" DESC"),
                    ContentResolver.QUERY_ARG_LIMIT to pageSize,
                    ContentResolver.QUERY_ARG_OFFSET to page * pageSize,
                ), null
            )
        } else {
            // Below R the cursor holds every matching row, so it is moved forward by hand: page 2
            // with pageSize 30 starts at row 60.
            offset = page * pageSize
            context.contentResolver.query(
                mediaType.uri,
                mediaType.projections,
                mediaType.selection,
                mediaType.selectionArgs,
                MediaStore.MediaColumns.DATE_MODIFIED.plus(" DESC")
            )
        }
        // A null cursor leaves the preallocated list empty.
        cursor ?: return
        cursor.use { cursor ->
            if (cursor.moveToPosition(offset)) {
                // getColumnIndex returns -1 when the projection lacks duration (below Q), so
                // canGetDuration is false there.
                val columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                val canGetDuration = columnIndex > 0
                // every visited row counts towards the page, whether it is added or skipped
                var count = pageSize
                do {
                    // Columns are read by position, relying on the MediaType projection order.
                    val path = cursor.getString(0)
                    val type = cursor.getString(1)
                    // In a do-while, continue jumps to the while condition, so a skipped row still
                    // decrements count: with pageSize 30, at most 30 rows are visited.
                    if (path.isNullOrEmpty() || type.isNullOrEmpty()) continue
                    var duration = 0L
                    if (type.contains("video")) {
                        // A video MIME type is not enough; fileNameToFileType must also classify
                        // the path as InnerFileType.VIDEO.
                        if (path.fileNameToFileType() != InnerFileType.VIDEO) {
                            continue
                        }
                        if (canGetDuration) {
                            duration = cursor.getLong(columnIndex)
                        }
                    }
                    // Rows whose path is not an existing regular file are dropped.
                    if (!File(path).isFile) continue
                    localPhotos.add(LocalPhoto(path, type, duration))
                } while (--count > 0 && cursor.moveToNext())
            }
        }
    }


    /**
     * Counts every row matching the selection, without the path, type or file checks, so it can
     * exceed the number of items the pages return in total; a null cursor gives 0.
     */
    suspend fun getPhotoCount(mediaType: MediaType): Int = withContext(Dispatchers.IO) {
        context.contentResolver.query(
            mediaType.uri, arrayOf(MediaStore.Files.FileColumns._ID),
            mediaType.selection,
            mediaType.selectionArgs,
            null
        )?.use { cursor ->
            cursor.count
        } ?: 0
    }
}
