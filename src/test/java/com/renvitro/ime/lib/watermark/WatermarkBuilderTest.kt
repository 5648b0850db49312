package com.renvitro.ime.lib.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.Settings
import com.renvitro.ime.lib.watermark.bean.WatermarkText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The tiled text watermark, built the way WatermarkUtils builds the one it lays over screens.
 */
@RunWith(RobolectricTestRunner::class)
class WatermarkBuilderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun watermark(background: Bitmap): Bitmap {
        val text = WatermarkText("alice 10086")
            .setTextColor(Color.BLACK)
            .setTextSize(42f)
            .setTextAlpha(51)
            .setRotation(-15.0)
            .setSpacingWidth(144)
            .setSpacingHeight(180)
        return WatermarkBuilder
            .create(context, background)
            .loadWatermarkText(text)
            .setTileMode(true)
            .setTileModeTranslationX(54)
            .watermark
            .outputImage
    }

    @Test
    fun tiledTextMakesANewBitmapOfTheBackgroundsSize() {
        // With high contrast text on, the text is drawn as a path; both ways give the same frame.
        for (highContrast in listOf(0, 1)) {
            Settings.Secure.putInt(context.contentResolver, "high_text_contrast_enabled", highContrast)
            val background = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888)

            val output = watermark(background)

            // The foreground drawable must cover the view it was sized for, and the cached
            // background stays usable.
            assertNotSame(background, output)
            assertEquals(1080, output.width)
            assertEquals(2340, output.height)
            assertEquals(Bitmap.Config.ARGB_8888, output.config)
            assertFalse(background.isRecycled)
        }
    }
}
