/*
 * Compiles the pattern once and tests whole strings against it.
 */
package com.renvitro.ime.user.utils

/**
 * 密码格式验证规则
 * 支持8~20个字符，至少其中有两项:字符,数字，特殊字符
 */
object PasswordUtils {
    /**
     * Lookaheads reject all-letter, all-symbol or all-digit input, so "abcdefgh" fails and
     * "abcd1234" passes; the length must be 8 to 20.
     */
    private const val passwordRule = "^(?![A-Za-z]+\$)(?![`!@#\$%^&*()\"\\-+=<>,./:;'\\[\\]\\\\{}|~?_]+\$)(?!\\d+\$)[A-Za-z\\d`!@#\$%^&*()\"\\-+=<>,./:;'\\[\\]\\\\{}|~?_]{8,20}\$"
    private val passwordRegex = passwordRule.toRegex()

    /**
     * 全匹配密码正则表达式
     */
    fun checkPassword(password: String): Boolean {
        return password.matches(passwordRegex)
    }
}
