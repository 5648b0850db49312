/*
 * Finds web links in text and returns each one with its match offsets and a URL that always
 * carries a scheme. gatherLinks walks every pattern match and drops those the match filter
 * rejects. It passes the rest through makeUrl, which applies the transform filter first and then
 * fixes the scheme.
 */
package com.renvitro.ime.base.utils

import android.text.util.Linkify
import java.util.regex.Matcher
import java.util.regex.Pattern

object TextLinkUtils {
    private val WEB_LINK_SCHEMES = arrayOf("http://","https://")
    fun gatherWebLinks(text: String) : MutableList<LinkSpec> {
        return gatherLinks(
            text,
            Patterns.AUTOLINK_WEB_URL,
            WEB_LINK_SCHEMES,
            Linkify.sUrlMatchFilter,
            null
        )
    }

    fun gatherLinks(s: String, pattern: Pattern, schemes: Array<String>, matchFilter: Linkify.MatchFilter?, transformFilter: Linkify.TransformFilter?) : MutableList<LinkSpec> {
        val links : MutableList<LinkSpec> = mutableListOf()
        val m = pattern.matcher(s)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            if (matchFilter != null && !matchFilter.acceptMatch(s, start, end)) continue
            val url = m.group(0)!!
            // start and end refer to the raw match in s, while the URL stored with them may have
            // been rewritten.
            val link = LinkSpec(makeUrl(url, schemes, m, transformFilter), start, end)
            links.add(link)
        }
        return links
    }

    private fun makeUrl(url: String, prefixes: Array<String>, matcher: Matcher, filter: Linkify.TransformFilter?) : String {
        var urlIn = url
        if (filter != null) urlIn = filter.transformUrl(matcher, url)
        var hasPrefix = false
        for (prefix in prefixes) {
            if (urlIn.regionMatches(0, prefix, 0, prefix.length, true)) {
                hasPrefix = true
                // Fix capitalization if necessary
                if (!urlIn.regionMatches(0, prefix, 0, prefix.length, false)) {
                    urlIn = prefix + urlIn.substring(prefix.length)
                }

                break
            }
        }
        if (!hasPrefix && prefixes.isNotEmpty()) {
            urlIn = prefixes[0] + urlIn
        }
        return urlIn
    }
}
