/*
 * Regex patterns and String helpers for mention tags and reply-quote tags in raw message text.
 * mentionMeText finds a tag that addresses the current user, and getRichFormatText turns mention
 * tags into "@name " display text. The quote helpers append, strip or read a reply tag.
 */
@file:JvmName("RichFormatDataKt")

package com.renvitro.ime.common.view.mention

import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.di.DataSourceManager

import java.util.regex.Pattern

const val REGEX_MENTION = "<x-at uid=\"(.*?)\" name=\"(.*?)\" />"

const val REGEX_QUOTE = "<x-reply index=\"(.*?)\" />"

const val REGEX_URL = "http(s)?://[A-Za-z0-9@:%_\\-+.~#?&/=]*"

val PATTERN_MENTION = Pattern.compile(REGEX_MENTION)

val PATTERN_QUOTE = Pattern.compile(REGEX_QUOTE)

val PATTERN_URL = Pattern.compile(REGEX_URL)

/**
 * Java sees this as mentionMeTextOf; it only delegates to the property.
 */
@JvmName("mentionMeTextOf") fun String.getMentionMeText(): String = mentionMeText

val String.mentionMeText: String
    get() {
        val matcher = PATTERN_MENTION.matcher(this)
        val preference = DataSourceManager.userComponent.commonPreference
        // Tags are checked in text order. The first tag whose uid is the current user's is
        // returned as written, while uid "0" yields a rebuilt tag with the user's id and a blank
        // name. No match gives an empty string.
        while (matcher.find()) {
            when (matcher.group(1)) {
                preference.userId -> {
                    return matcher.group()
                }
                "0" -> {
                    return "<x-at uid=\"${preference.userId}\" name=\" \" />"
                }
                else -> {

                }
            }
        }
        return ""
    }

fun String.getRichFormatText(contactProvider: ContactShownInfoProvider?): String {
    val preference = DataSourceManager.userComponent.commonPreference
    val builder = StringBuilder()
    var lastEnd = 0
    val matcher = PATTERN_MENTION.matcher(this)
    while (matcher.find()) {
        builder.append(this.substring(lastEnd, matcher.start()))
        val uid = matcher.group(1) ?: ""
        val userName = matcher.group(2) ?: ""
        // Without a provider, or when it returns null, a ContactShownInfo is built from the tag's
        // own uid and name.
        val shownInfo = contactProvider?.getContactShownInfo(uid)
            ?: ContactShownInfo(uid, null, userName, null, null)
        val isMention = shownInfo.userId == preference.userId || shownInfo.userId == "0"
        val mentionNickName = if (isMention) {
            // Only mentions of the current user or uid "0" are shortened: a 15-char name becomes
            // its first 10 chars plus "...".
            if (shownInfo.shownName.length > 13) {
                "${shownInfo.shownName.substring(0, 10)}..."
            } else {
                shownInfo.shownName
            }
        } else {
            shownInfo.shownName
        }
        builder.append("@$mentionNickName ")
        lastEnd = matcher.end()
    }
    builder.append(this.substring(lastEnd, this.length))
    return builder.toString()
}

fun String.appendQuoteRecord(index: String): String {
    return "$this<x-reply index=\"$index\" />"
}

fun CharSequence.filterQuoteRecord(): CharSequence {
    val matcher = PATTERN_QUOTE.matcher(this)
    // Only the first reply tag is removed.
    return if (matcher.find()) {
        this.replaceRange(matcher.start(), matcher.end(), "")
    } else {
        this
    }
}

fun String.getQuoteIndex(): String {
    val matcher = PATTERN_QUOTE.matcher(this)
    return if (matcher.find()) {
        matcher.group(1) ?: ""
    } else {
        ""
    }
}
