/*
 * Saves a bitmap into the shared Pictures collection so it appears in the gallery. save2Album
 * checks the bitmap, builds the folder and display name, then splits by platform version. From
 * Android 10 it inserts a MediaStore row, streams the compressed image into it and then clears the
 * pending flag. Below that it requires the storage permission, writes a file under the public
 * Pictures folder through save2File, and has notifySystemToScan broadcast a media scan for it.
 * Both paths return a Boolean and log failures with Timber.
 */
package com.renvitro.ime.common.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.isPermissionGranted
import timber.log.Timber
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object PhotoUtils {

    /**
     * bitmap话保存为File和通知系统相册刷新
     *
     * @param context    上下文
     * @param bitmap     bitmap 保存的图片
     * @param dirName    需要保存的文件夹
     * @param fileName   文件名称
     * @param format     格式
     * @param appendTimestamp 文件后缀是否追加时间戳,默认不追加
     * @param quality    图片质量 0-100, 100质量最好, 默认95
     */
    fun save2Album(
        context: Context,
        bitmap: Bitmap,
        dirName: String? = null,
        fileName: String,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        appendTimestamp: Boolean = false,
        quality: Int = 95,
        recycle: Boolean = true
    ): Boolean {
        // A zero-sized bitmap has nothing to compress, so it is rejected before any row or file is
        // created.
        if (bitmap.width == 0 || bitmap.height == 0) {
            Timber.e("bitmap is empty.")
            return false
        }
        // The subfolder under Pictures falls back to the package name when none is given.
        val albumDirName = if (dirName.isNullOrEmpty()) context.packageName else dirName
        val fileSuffix = if (Bitmap.CompressFormat.JPEG == format) "JPG" else format.name
        // The timestamp and suffix are only added together. fileName "scan" with appendTimestamp
        // and PNG gives "scan_<millis>.PNG", and with JPEG gives "scan_<millis>.JPG". With
        // appendTimestamp false, "scan" is kept exactly as passed, so the caller must include any
        // extension.
        val fileNameWithSuffix =
            if (appendTimestamp) "${fileName}_${getCurrentTimeMills()}.${fileSuffix}" else fileName
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10 适配
            val saveUri = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileNameWithSuffix)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/" + albumDirName
            )
            // IS_PENDING = 1 keeps the new item hidden from other apps while its bytes are still
            // being written.
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
            // insert returns null when no row can be created, which falls through to the false
            // below.
            val uri = context.contentResolver.insert(saveUri, values)
            uri?.run {
                var fos: OutputStream? = null
                var result = false
                try {
                    fos = context.contentResolver.openOutputStream(uri)
                    fos?.run {
                        bitmap.compress(format, quality, this)
                        values.clear()
                        // Clearing the pending flag after compression publishes the finished
                        // image.
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        context.contentResolver.update(uri, values, null, null)
                        result = true
                    }
                } catch (e: Exception) {
                    // The half-written row is removed so no broken entry stays in the collection.
                    context.contentResolver.delete(uri, null, null)
                    Timber.e(e)
                } finally {
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        Timber.e(e)
                    }
                }
                return result
            }
            false
        } else {
            //append android 10 以下权限检查
            if (!isPermissionGranted(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                Timber.e("save to album need storage permission")
                return false
            }
            val storePictureDirPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // For example, a null dirName and package com.renvitro.ime put the file at
            // Pictures/com.renvitro.ime/<name>.
            val picFile = File(storePictureDirPath, "${albumDirName}/${fileNameWithSuffix}")
            if (save2File(bitmap, picFile, format, quality, recycle)) {
                // The scan broadcast is only sent after save2File reports success.
                notifySystemToScan(context, picFile)
            } else {
                return false
            }
            return true
        }

    }

    /**
     * Bitmap 保存成文件
     *
     * @param src     源图片
     * @param desFile 目标文件
     * @param format  图片的格式
     * @param quality 图片质量 0-100，100为质量最好
     * @param recycle 是否回收
     * @return `true`: 保存成功 `false`: 保存失败
     */
    private fun save2File(
        src: Bitmap,
        desFile: File,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int,
        recycle: Boolean
    ): Boolean {
        // A recycled bitmap cannot be compressed, so it is refused before the target file is
        // touched.
        if (src.isRecycled) {
            Timber.e("bitmap is recycled.")
            return false
        }
        if (!FileUtils.createFileByDeleteOldFile(desFile)) {
            Timber.e("create or delete file <$desFile> failed.")
            return false
        }
        var os: OutputStream? = null
        var ret: Boolean
        try {
            os = BufferedOutputStream(FileOutputStream(desFile))
            // The result is compress's own success flag; with recycle set, the bitmap is freed
            // right after, so callers must not draw it again.
            ret = src.compress(format, quality, os)
            if (recycle && !src.isRecycled) {
                src.recycle()
            }
        } catch (e: IOException) {
            Timber.e(e)
            ret = false
        } finally {
            try {
                // Closing in finally flushes the buffered stream and releases the file even when
                // compression failed.
                os?.close()
            } catch (e: IOException) {
                Timber.e(e)
            }

        }
        return ret
    }

    /**
     * 通知系统相册`重新`扫描指定文件
     *
     * @param context 上下文
     * @param file    文件
     */
    private fun notifySystemToScan(context: Context, file: File?) {
        // Null or missing files are ignored, so nothing is scanned for a file that was never
        // written.
        if (file == null || !file.exists()) return
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.parse("file://" + file.absolutePath)
        context.sendBroadcast(intent)
    }

}
