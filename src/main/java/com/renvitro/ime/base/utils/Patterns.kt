package com.renvitro.ime.base.utils

import java.util.regex.Pattern

object Patterns {
    /**
     * Web addresses with or without a scheme, such as "https://a.com/x" or "www.a.com". The
     * framework's public WEB_URL pattern does this matching.
     */
    @JvmField
    val AUTOLINK_WEB_URL: Pattern = android.util.Patterns.WEB_URL
}
