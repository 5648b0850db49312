package com.renvitro.ime.base.extensions

import com.renvitro.ime.base.emoji.BoyaEmoji
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException

/**
 * JSON through JsonUtils' Moshi and the models' generated adapters, as the emoji history, the
 * push messages and the network layer read and write it.
 */
class MoshiExtensionsTest {
    private val smile = BoyaEmoji("ic_emoji_smile", 11, 22)

    @Test
    fun entitiesRoundTripAndIgnoreUnknownFields() {
        val json = smile.toJson()
        assertEquals("""{"name":"ic_emoji_smile","label":11,"id":22}""", json)
        assertEquals(smile, json.toEntity<BoyaEmoji>())

        val history = listOf(smile, BoyaEmoji("ic_emoji_sob", 1, 2))
        assertEquals(history, history.toJson().toEntity<List<BoyaEmoji>>())

        assertEquals(
            BoyaEmoji("a", 1, 2),
            """{"name":"a","extra":[true],"label":1,"id":2}""".toEntity<BoyaEmoji>()
        )
    }

    @Test
    fun blankMalformedAndIncompleteJson() {
        assertNull("  ".toEntity<BoyaEmoji>())
        assertThrows(IOException::class.java) { "{oops".toEntity<BoyaEmoji>() }
        assertThrows(JsonDataException::class.java) { """{"name":"a","label":1}""".toEntity<BoyaEmoji>() }
        // The lenient form turns every failure into null.
        assertNull("{oops".toEntityOrNull<BoyaEmoji>())
        assertNull("""{"name":"a","label":1}""".toEntityOrNull<BoyaEmoji>())
    }
}
