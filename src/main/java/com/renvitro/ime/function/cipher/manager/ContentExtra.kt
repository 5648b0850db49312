/*
 * Adds image blur, media duration and file size as query parameters to an encrypted file's IUri,
 * skipping any value that is absent, empty or not positive.
 */
package com.renvitro.ime.function.cipher.manager

import com.renvitro.ime.data.chat.entity.ImageBlur
import com.renvitro.ime.data.cryptotask.entity.IUri

/**
 * 用于拼接在加密文件uri后面的参数
 */
class ContentExtra(
    /** 图片模糊信息 */
    val imageBlur: ImageBlur?,
    /** 视频时长 */
    val duration: String?,
    /** 文件大小 */
    val size: Long,
) {

    fun appendTo(uri: IUri): IUri {
        var result = uri
        // 图片
        if (imageBlur != null && result.getQueryParameter("blur") == null) {
            // Blur, width and height go in together, and only if the uri has no blur parameter
            // yet, so a second appendTo does not add them twice.
            result = result.appendQueryParameter(
                "blur" to imageBlur.blurHash,
                "w" to imageBlur.width.toString(),
                "h" to imageBlur.height.toString()
            )
        }

        // 媒体
        duration?.takeIf { it.isNotEmpty() }?.let {
            result = result.appendQueryParameter("duration", it.toString())
        }

        // 文件
        if (size > 0) {
            // A size of 0 or less adds nothing.
            result = result.appendQueryParameter("size", size.toString())
        }

        return result
    }
}
