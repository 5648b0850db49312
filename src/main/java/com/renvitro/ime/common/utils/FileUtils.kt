/*
 * Provides the app's working directories under filesDir, cacheDir and the external cache, resolves
 * Uris to filesystem paths, and offers small file helpers: a JPEG header check, charset detection,
 * background deletion and stream copying. Each directory getter builds a fixed subfolder and calls
 * mkdirs on every call, so later helpers such as getTempFile can rely on the folder existing.
 * getPathFromUri routes through getPath, which picks a strategy by Uri type and provider authority
 * and, for most content cases, ends in getDataColumn querying the _data column. The only shared
 * state is the JPEG_SIGNATURE constant read by isJpeg.
 */
package com.renvitro.ime.common.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.format.Formatter

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

import okio.buffer
import okio.sink
import okio.source

import org.mozilla.universalchardet.UniversalDetector

import timber.log.Timber

object FileUtils {

    /**
     * Kotlin bytes are signed, so these are the three leading header bytes as negative values;
     * isJpeg compares exactly three bytes.
     */
    private val JPEG_SIGNATURE = byteArrayOf(-1, -40, -1) // 0xff, 0xd8, 0xff

    /**
     * The result of mkdirs is not checked; an already existing folder makes it return false and
     * the same File is returned.
     */
    fun getAudioFileDir(context: Context): File {
        val dir = File(context.filesDir, "audio")
        dir.mkdirs()
        return dir
    }

    /**
     * An empty file is created if missing so the returned path already exists; an existing file
     * keeps its contents.
     */
    fun getAudioFilePath(context: Context, name: String): String {
        val dir = getAudioFileDir(context)
        val file = File(dir, name)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file.absolutePath
    }

    fun getImageFileDir(context: Context): File {
        val dir = File(context.filesDir, "image")
        dir.mkdirs()
        return dir
    }

    fun getPhotoFileDir(context: Context): File {
        val dir = File(context.filesDir, "photo")
        dir.mkdirs()
        return dir
    }

    fun getVideoFileDir(context: Context): File {
        val dir = File(context.filesDir, "video")
        dir.mkdirs()
        return dir
    }

    fun getChatFileDir(context: Context): File {
        val dir = File(context.filesDir, "im")
        dir.mkdirs()
        return dir
    }

    fun getTempDir(context: Context): File {
        val dir = File(context.filesDir, "temp")
        dir.mkdirs()
        return dir
    }

    /**
     * Only the temp directory is created here; the returned file itself may not exist yet.
     */
    fun getTempFile(context: Context, name: String): File {
        return File(getTempDir(context), name)
    }

    /**
     * Removes the whole temp directory recursively in the background, not just its plain files;
     * the next getTempDir call recreates it.
     */
    fun deleteTempPlainFiles(context: Context) {
        deleteFile(getTempDir(context))
    }

    /**
     * Sits under cacheDir, while getLogCacheFileDir below uses filesDir.
     */
    fun getLogFileDir(context: Context): File {
        val dir = File(context.cacheDir, "log")
        dir.mkdirs()
        return dir
    }

    fun getLogCacheFileDir(context: Context): File {
        val dir = File(context.filesDir, "log")
        dir.mkdirs()
        return dir
    }

    fun getShareFileDir(context: Context): File {
        val dir = File(context.externalCacheDir, "share")
        dir.mkdirs()
        return dir
    }

    /**
     * Returns null for any state other than MEDIA_MOUNTED, including a read-only mount.
     */
    fun getExternalStorageDirectory(): File? {
        val sdState = android.os.Environment.getExternalStorageState()
        if (android.os.Environment.MEDIA_MOUNTED != sdState) {
            return null
        }
        return android.os.Environment.getExternalStorageDirectory()
    }

    /**
     * Public entry point; it only swaps the argument order for getPath.
     */
    fun getPathFromUri(uri: Uri, context: Context): String? {
        return getPath(context, uri)
    }

    /**
     * Document Uris are handled by authority, other content Uris query _data directly, file Uris
     * return their path, and anything else yields null.
     */
    private fun getPath(context: Context, uri: Uri): String? {
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Splits the document id on the colon and drops trailing empty pieces; for
                // "primary:Download/a.txt" the result is the external storage root plus
                // "/Download/a.txt".
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                return if (split[0].equals("primary", ignoreCase = true)) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    // Ids on volumes other than "primary" are not resolved.
                    null
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // The downloads document id must parse as a Long; a non-numeric id makes the
                // method return null.
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                // An id such as "image:42" selects the image collection and queries row _id = 42;
                // an unrecognised type leaves contentUri null and returns null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                when (type) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri ?: return null, selection, selectionArgs)
            }
        } else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.getScheme(), ignoreCase = true)) {
            return uri.getPath()
        }

        return null
    }

    /**
     * Reads only the first row of the _data column; a null cursor or an empty result gives null,
     * and use closes the cursor even on the early return.
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        val column = "_data"
        val projection = arrayOf(column)

        context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use {
            if (it.moveToFirst()) {
                // Throws if the provider's result has no _data column.
                val columnIndex = it.getColumnIndexOrThrow(column)
                return it.getString(columnIndex)
            }
        }
        return null
    }


    private fun isExternalStorageDocument(uri: Uri): Boolean {
        // Each authority check is an exact string match against the Uri authority.
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun formatFileSize(context: Context, size: Long): String {
        // Output is formatted for the context's locale.
        return Formatter.formatFileSize(context, size)
    }

    /**
     * A missing file returns false without opening it; any exception while reading also yields
     * false, and the stream is always closed in finally.
     */
    fun isJpeg(file: File): Boolean {
        if (file.exists()) {
            val inputStream = FileInputStream(file)
            try {
                val head = ByteArray(3)
                inputStream.read(head)
                return JPEG_SIGNATURE.contentEquals(head)
            } catch (e: Exception) {

            } finally {
                inputStream.safeClose()
            }
        }
        return false
    }

    /**
     * Errors from close are swallowed so cleanup never replaces the method's result.
     */
    private fun InputStream.safeClose() {
        try {
            this.close()
        } catch (e: Exception) {

        }
    }

    /**
     * Returns true only when any old file was deleted, the parent directory exists or was created,
     * and createNewFile succeeded.
     */
    fun createFileByDeleteOldFile(file: File?): Boolean {
        if (file == null) return false
        // 文件存在并且删除失败返回false
        if (file.exists() && !file.delete()) return false
        // 创建目录失败返回false
        if (!createOrExistsDir(file.parentFile)) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            Timber.e(e)
            false
        }
    }

    private fun createOrExistsDir(file: File?): Boolean {
        // A null parent or an existing non-directory at that path gives false.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    /**
     * The detector reads from a buffered stream that use closes afterwards; when it finds no
     * charset the default is returned, and a missing file throws from FileInputStream.
     */
    fun getCharset(file: File, defaultCharset: String = "UTF-8"): String {
        return BufferedInputStream(FileInputStream(file), 8192).use {
            UniversalDetector.detectCharset(it) ?: defaultCharset
        }
    }

    /**
     * Deletion is queued on the IO dispatcher's executor, so this returns before the file is gone;
     * failures are only logged.
     */
    fun deleteFile(file: File) {
        Dispatchers.IO.asExecutor().execute {
            try {
                if (file.isDirectory) {
                    file.deleteRecursively()
                } else {
                    file.delete()
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    /**
     * InputStream写入到文件
     * @param input InputStream
     * @param output File
     */
    fun writeInputStreamToFile(input: InputStream, output: File) {
        // Copies until the source is exhausted, replacing the output's contents; use closes both
        // ends, including the caller's input stream.
        input.source().buffer().use { bufferedSource ->
            output.sink().buffer().use { bufferedSink ->
                bufferedSink.writeAll(bufferedSource)
            }
        }
    }
}
