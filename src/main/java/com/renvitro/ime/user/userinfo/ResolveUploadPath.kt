/*
 * Compresses the photo into a same-named file in the app's photo directory and returns the
 * absolute path of the file the compressor hands back.
 */
package com.renvitro.ime.user.userinfo

import android.content.Context
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.image.ImageCompressor
import java.io.File

internal suspend fun resolveUploadPath(
    photoPath: String,
    context: Context
): String {
    val photo = File(photoPath)
    val newFile = File(FileUtils.getPhotoFileDir(context), photo.name)
    val selectFile = ImageCompressor.compressFile2File(context, photo, newFile)
    return selectFile.absolutePath
}
