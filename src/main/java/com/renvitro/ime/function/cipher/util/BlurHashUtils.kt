/*
 * Produces small blur previews (width, height and a hex ThumbHash) for image and video files,
 * choosing the path by file extension. Each public entry first reuses blur, w and h query
 * parameters already on the URI. Otherwise only content or file URIs are decoded, through Glide,
 * into a bitmap at most 100 px per side; for a video a single frame is used. Decoding blocks the
 * calling thread until Glide returns.
 */
package com.renvitro.ime.function.cipher.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import androidx.core.net.toUri

import com.renvitro.ime.cipher.utils.toHexString
import com.renvitro.ime.data.chat.entity.ImageBlur
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

import java.io.File

object BlurHashUtils {

    /**
     * The extension is the text after the last dot, lowercased, so "Photo.JPG" gives "jpg". A name
     * with no dot is checked whole, so a bare "png" also passes.
     */
    fun needBlurHash(fileName: String): Boolean {
        val ext = fileName.substringAfterLast('.').lowercase()
        return imageExt.contains(ext) || videoExt.contains(ext)
    }

    fun getBlurHashFromStream(
        fileName: String, file: File, context: Context
    ): ImageBlur? {
        // Any other extension returns null, so callers need not call needBlurHash first.
        return when (fileName.substringAfterLast('.').lowercase()) {
            in imageExt -> getImageBlurHash(file.toUri(), context, fileName)
            in videoExt -> getVideoBlurHash(file.toUri(), context, fileName)
            else -> null
        }
    }

    fun getImageBlurHash(
        uri: Uri, context: Context, fileName: String,
    ): ImageBlur? {
        // Query parameters win even when the name has a non-image extension. The decode path also
        // needs a content or file scheme, so an http URI without a blur query yields null.
        return getImageBlurFromUriQuery(uri)
            ?: if (uri.isFile && fileName.substringAfterLast('.').lowercase() in imageExt) {
                // submit().get() blocks until Glide finishes decoding, so call this off the main
                // thread. override(100), fitted inside, keeps the decoded bitmap within 100 px per
                // side (ThumbHash's limit), which keeps the hash input small.
                Glide.with(context).asBitmap().load(uri)
                    .override(BITMAP_SIZE_LIMIT)
                    .downsample(DownsampleStrategy.CENTER_INSIDE)
                    .submit()
                    .get()
                    ?.let { image ->
                        ImageBlur(
                            image.width, image.height,
                            ThumbHash.rgbaToThumbHash(image.width, image.height, image)
                                .toHexString(),
                        )
                    }
            } else {
                null
            }
    }

    fun getVideoBlurHash(
        uri: Uri, context: Context, fileName: String
    ): ImageBlur? {
        return getImageBlurFromUriQuery(uri)
            ?: if (uri.isFile && fileName.substringAfterLast('.').lowercase() in videoExt) {
                // frame(100000) asks Glide for the frame 100000 microseconds (0.1 s) into the
                // video. The rest matches the image path.
                Glide.with(context).asBitmap().load(uri)
                    .frame(100000)
                    .override(BITMAP_SIZE_LIMIT)
                    .downsample(DownsampleStrategy.CENTER_INSIDE)
                    .submit()
                    .get()
                    ?.let { image ->
                        ImageBlur(
                            image.width, image.height,
                            ThumbHash.rgbaToThumbHash(image.width, image.height, image)
                                .toHexString()
                        )
                    }
            } else {
                null
            }
    }

    /**
     * Only these two schemes are decoded locally.
     */
    private val Uri.isFile get() = scheme == ContentResolver.SCHEME_CONTENT || scheme == ContentResolver.SCHEME_FILE

    private fun getImageBlurFromUriQuery(uri: Uri): ImageBlur? {
        // A blur parameter without w and h makes the !! throw, and a non-numeric w or h throws
        // NumberFormatException. The URI writers in EncryptedFileSaver always add w and h together
        // with blur.
        return uri.getQueryParameter("blur")?.let { blurHash ->
            ImageBlur(
                uri.getQueryParameter("w")!!.toInt(), uri.getQueryParameter("h")!!.toInt(), blurHash
            )
        }
    }

    private const val BITMAP_SIZE_LIMIT = 100

    private val imageExt =
        setOf("bmp", "jpeg", "jpg", "png", "gif", "heif", "heic")
    private val videoExt = setOf("mp4", "m4v", "3gp", "3g2", "mov")
}
