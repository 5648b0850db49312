package com.renvitro.ime.base.utils

object EmailUtils {
    /**
     * A local part of letters, digits and . _ % + -, then "@", then dot-separated labels ending in
     * a top-level domain of two or more letters, e.g. "a.b@mail.example.com".
     */
    private val EMAIL_REGEX =
        Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$")

    fun checkEmail(email: String): Boolean = EMAIL_REGEX.matches(email)
}
