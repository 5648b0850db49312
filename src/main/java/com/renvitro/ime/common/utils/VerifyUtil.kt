/*
 * Measures text by a weighted length, where characters accepted by StringUtils.isWord or isNumber
 * count 1 and all others count 2. It uses this to check a nickname and to cut input down to a
 * remaining budget.
 */
package com.renvitro.ime.common.utils

import android.content.Context
import com.renvitro.ime.base.utils.StringUtils
import com.renvitro.ime.common.R

/**
 * 昵称规则
 * 昵称为 1-50 个字符
 */
fun verifyNickName(context: Context, str: String): Pair<Boolean, String> {
    var length = 0
    for (char in str.toCharArray()) {
        length += if (StringUtils.isWord(char) || StringUtils.isNumber(char)) 1 else 2
    }
    return when {
        // An empty string weighs 0 and fails here; success returns an empty message.
        length < 1 -> {
            false to context.getString(R.string.min_nick_name_char_count)
        }
        length > 50 -> {
            false to context.getString(R.string.max_nick_name_char_count)
        }
        else -> {
            true to ""
        }
    }
}

fun subEnable(source: String, existStr: String, maxLength: Int = 20): String {
    var source = source
    // Single-character input is not trimmed, so a lone space passes on.
    if (source.length > 1) source = source.trim()
    if (source.isEmpty()) return ""
    var allowLength = maxLength
    for (char in existStr.toCharArray()) {
        allowLength -= if (StringUtils.isWord(char) || StringUtils.isNumber(char)) 1 else 2
    }
    // The existing text has already used the whole budget.
    if (allowLength <= 0) return ""
    var str = ""
    for (char in source.toCharArray()) {
        allowLength -= if (StringUtils.isWord(char) || StringUtils.isNumber(char)) 1 else 2
        // The budget keeps shrinking after it goes negative, so nothing after the first
        // overflowing character is kept. Example: with 1 unit left, a weight-2 character drives it
        // to -1 and every later character is dropped.
        if (allowLength >= 0) str += char
    }
    return str
}
