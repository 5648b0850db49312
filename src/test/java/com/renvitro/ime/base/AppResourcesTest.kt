package com.renvitro.ime.base

import android.content.Context
import android.text.Spanned
import android.text.style.ImageSpan
import com.renvitro.ime.base.emoji.BoyaEmoji
import com.renvitro.ime.base.utils.ProcessUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's manifest and resources, loaded as the program reads them.
 */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun launcherClassNameIsTheEnabledIconAlias() {
        // The badge job hands this name to the launcher; of the six icon aliases only DefaultIcon
        // is enabled in the manifest.
        assertEquals("com.renvitro.ime.Splash.DefaultIcon", ProcessUtils.getLauncherClassName(context))
    }

    @Test
    fun emojiLabelsBecomeTheirImagesThroughBaseR() {
        // The label is a string and the image a drawable, both read through com.renvitro.ime.base.R.
        val label = context.getString(R.string.smile)
        val text = BoyaEmoji.replaceTextWithEmoji(context, "hi $label [nope]", 20)

        val spans = text.getSpans(0, text.length, ImageSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(3, text.getSpanStart(spans[0]))
        assertEquals(3 + label.length, text.getSpanEnd(spans[0]))
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, text.getSpanFlags(spans[0]))
        assertNotNull(spans[0].drawable)
        assertEquals(20, spans[0].drawable.bounds.width())
    }
}
