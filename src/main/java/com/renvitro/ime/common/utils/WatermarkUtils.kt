/*
 * Draws a tiled, rotated text watermark into a bitmap and sets it as a view's foreground.
 * setWatermark applies it at once and again after the next layout pass. The one-shot layout
 * listener is kept in the view tag under R.id.watermark, so a later setWatermark or clearWatermark
 * can detach it. Bitmaps are looked up in WatermarkCache by text, size and theme before being
 * generated.
 */
package com.renvitro.ime.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getSp
import com.renvitro.ime.common.extensions.reportException
import com.renvitro.ime.common.extensions.screenHeight
import com.renvitro.ime.common.extensions.screenWidth
import com.renvitro.ime.datasource.watermark.WatermarkCache
import com.renvitro.ime.lib.watermark.WatermarkBuilder
import com.renvitro.ime.lib.watermark.bean.WatermarkText
import kotlin.math.max
import kotlin.math.min

object WatermarkUtils {
    fun getFormattedWatermarkStr(userName: String, userId: String): String {
        return "$userName $userId"
    }

    fun setWatermark(text: String, view: View, isDark:Boolean = false) {
        // Detaches a listener left by an earlier call, so each view has at most one pending
        // refresh.
        clearLayoutObserver(view)
        // An unmeasured view has zero size and returns early; the layout listener below then draws
        // with the real size.
        setForegroundWatermark(text, view, isDark)
        val watermarkObserver = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the watermark is redrawn after one layout
                // only, not on every layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setForegroundWatermark(text, view, isDark)
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(watermarkObserver)
        view.setTag(R.id.watermark, watermarkObserver)
    }

    fun clearWatermark(view: View) {
        clearLayoutObserver(view)
        view.foreground = null
    }

    private fun clearLayoutObserver(view: View) {
        (view.getTag(R.id.watermark) as? ViewTreeObserver.OnGlobalLayoutListener)?.let {
            view.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
    }

    private fun setForegroundWatermark(text: String, view: View, isDark:Boolean) {
        val (width, height) = run {
            val minWidth = min(view.width, screenWidth)
        val maxWidth = max(view.width, screenWidth)
            val minHeight = min(view.height, screenHeight)
        val maxHeight = max(view.height, screenHeight)
            val widthRate = minWidth * 1F / maxWidth
            val heightRate = minHeight * 1F / maxHeight
            // When view and screen sizes are within 10% on both axes, the screen size is used so
            // near-full-screen views share one cached bitmap. Example: a 1080x2200 view on a
            // 1080x2340 screen gives rates 1 and 0.94, so 1080x2340 is used. A zero dimension
            // gives rate 0 and picks the view size.
            if (widthRate < 0.9 || heightRate < 0.9) {
                view.width to view.height
            } else {
                screenWidth to screenHeight
            }
        }
        if (width == 0 || height== 0) return
        getWatermarkBitmap(view.context, text, width, height, isDark)?.let { watermark ->
            view.foreground = BitmapDrawable(view.context.resources, watermark)
        }
    }

    private fun getWatermarkBitmap(
        context: Context,
        text: String,
        width: Int,
        height: Int,
        isDark: Boolean
    ): Bitmap? {
        val key = "$text$width$height$isDark"
        // A failed generation returns null and is not cached, so it is tried again on the next
        // call.
        return WatermarkCache.get(key) ?: generateWatermarkBitmap(
            context, text, width, height, isDark
        )?.also { WatermarkCache.put(key, it)}
    }

    private fun generateWatermarkBitmap(context: Context,text: String, width: Int, height: Int,isDark: Boolean): Bitmap? {
        // The dark theme uses its own color resource and alpha 13 instead of 51.
        val textColor = ContextCompat.getColor(context, if (isDark) R.color.watermark_dark else R.color.watermark)
        val waterMarkTxt = getSp(14).run {
            WatermarkText(text)
                .setTextColor(textColor)
                .setTextSize(this)
                .setTextAlpha(if (isDark)  13 else 51)
                .setRotation(-15.0)
                .setSpacingWidth(getDp(48))
                .setSpacingHeight(getDp(60))
        }
        return if (width > 0 && height > 0) {
            Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            ).let { outputImage ->
                try {
                    WatermarkBuilder
                        .create(context, outputImage)
                        .loadWatermarkText(waterMarkTxt)
                        .setTileMode(true)
                        .setTileModeTranslationX(getDp(18))
                        .watermark
                        .outputImage
                } catch (e: Exception) {
                    reportException("水印加载失败:${e.message}")
                    null
                }
            }
        } else null
    }
}
