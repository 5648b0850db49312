package com.renvitro.ime.function.cipher.util

import com.renvitro.ime.function.cipher.startFunctionKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The index hidden in a copied text is found, in each of its forms. */
@RunWith(RobolectricTestRunner::class)
class IndexExtractorTest {

    private val extractor by lazy { startFunctionKoin().get<IndexExtractor>() }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun findsTheIndexInZeroWidthTextAndNoneInPlainText() {
        val text = "看看这条" + IndexUtil.indexValue2ZeroWidthString("1a2b3c4d") + " 消息"
        assertEquals("1a2b3c4d", extractor.getIndexFromIndexText(text))
        assertNull(extractor.getIndexFromIndexText("just words"))
    }

    /** The hidden-character form carries an FNV signature: a changed signature hides the index. */
    @Test
    fun signedHiddenCharactersGiveTheIndexOnlyWithTheirSignature() {
        val digits = "!$%^&*()+-=_~:[]"
        val bytes = byteArrayOf(0, 0, 0, 0, 0x12, 0x34, 0x56, 0x78)
        val data = bytes.joinToString("") { "${digits[(it.toInt() shr 4) and 15]}${digits[it.toInt() and 15]}" }
        val sign = Fnv1aUtils.hash32(bytes)
        val signature = (28 downTo 0 step 4).joinToString("") { "${digits[(sign ushr it) and 15]}" }
        // "$+" is 0x18: 16 data characters and an 8-character signature
        val hidden = "$+$data$signature"
        assertEquals("12345678", extractor.getIndexFromIndexText("前$hidden 后"))

        val forged = hidden.dropLast(1) + if (hidden.last() == '!') '$' else '!'
        assertNull(extractor.getIndexFromIndexText(forged))
    }
}
