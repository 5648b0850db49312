/*
 * Holds one grid entry, either an emoji cell or a header string resource.
 */
package com.renvitro.ime.chat.one.panel.emoji

import androidx.annotation.StringRes

import com.renvitro.ime.base.emoji.BoyaEmoji

internal data class EmojiItem(
    val emoji: BoyaEmoji? = null,
    @StringRes val text: Int? = null
)
