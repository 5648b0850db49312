/*
 * Compresses an image file toward a byte limit with the Compressor library and, for JPEG sources,
 * rewrites EXIF on the result; on any failure the original file is returned.
 */
package com.renvitro.ime.common.utils.image

import android.content.Context
import androidx.camera.core.impl.utils.Exif
import com.renvitro.ime.common.utils.FileUtils
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.size
import java.io.File
import java.io.FileNotFoundException
import timber.log.Timber

object ImageCompressor {

    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, or 2 MiB.
     */
    private const val DEFAULT_MAX_SIZE = 2 * 1024 * 1024L
    suspend fun compressFile2File(
        context: Context,
        srcFile: File,
        destFile: File? = null,
        maxSize: Long = DEFAULT_MAX_SIZE,
    ): File {
        return try {
            val desFile = Compressor.compress(
                context = context, imageFile = srcFile
            ) {
                // Without destFile, Compressor writes to its own default output location.
                destFile?.let {
                    destination(it)
                }
                size(maxSize)
            }
            addExif(srcFile, desFile)
            desFile
        } catch (e: Exception) {
            Timber.e(e)
            srcFile
        }
    }

    /** Stamps a compressed JPEG with the current time and resets its orientation. */
    @Throws(FileNotFoundException::class)
    private fun addExif(srcFile: File, desFile: File) {
        // Checks the source file, not the output; any EXIF error is silently ignored.
        if (FileUtils.isJpeg(srcFile)) {
            try {
                val exif = Exif.createFromFile(desFile)
                exif.attachTimestamp()
                exif.setOrientation(0)
                exif.save()
            } catch (e: Exception) {
            }
        }
    }
}
