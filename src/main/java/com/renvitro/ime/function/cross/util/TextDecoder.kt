/*
 * Collects the uid attribute of each x-at tag in a string, in order of appearance.
 */
package com.renvitro.ime.function.cross.util

import java.util.regex.Pattern

fun String.getAtUserIds(): List<String> {
    val list = arrayListOf<String>()
    val matcher = PATTERN_AT.matcher(this)
    while (matcher.find()) {
        list.add(matcher.group(1))
    }
    return list
}

/**
 * Lazy groups stop at each attribute's first closing quote.
 */
private const val REGEX_AT = "<x-at uid=\"(.*?)\" name=\"(.*?)\" />"
private val PATTERN_AT: Pattern = Pattern.compile(REGEX_AT)
