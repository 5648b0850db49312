/*
 * Holds one emoji's code, name and asset image path, parsed from JSON.
 */
package com.renvitro.ime.inputmethod.view.skb.emoji

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmojiEntry(
    val code: String,
    val name: String,
    val src: String,
)
