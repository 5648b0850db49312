/*
 * Adds String helpers that check an email through EmailUtils and mask most of the part before the
 * @.
 */
@file:JvmName("EmailUtilsKt")

package com.renvitro.ime.base.utils

fun String.checkEmailValid(): Boolean {
    return EmailUtils.checkEmail(this)
}

fun String.hideEmail(): String {
    if (this.isEmpty()) return this
    val index = this.indexOf('@')
    // If there is no @ (index -1) or the user part has only one char, the text is returned
    // unchanged.
    if (index <= 1) return this

    val user = this.substring(0, index)
    val size = user.length
    // When the user part has fewer than four chars, every char but the first is masked.
    if (size < 4) {
        return "${user[0]}${"*".repeat(size - 1)}${this.substring(index)}"
    } else {
        // Two thirds of the user part is masked, and an odd kept char goes to the left. For
        // abcdefghi, sl is 6, startIndex is 2 and endIndex is 8, which gives ab******i.
        val sl = size * 2 / 3
        val startIndex = (size - sl).run {
            if (this % 2 == 0) {
                this / 2
            } else {
                this / 2 + 1
            }
        }
        val endIndex = startIndex + sl

        val startSubString = user.substring(0, startIndex)
        val hideSubString = "*".repeat(endIndex - startIndex)
        val endSubString = user.substring(endIndex)

        return "${startSubString}${hideSubString}${endSubString}${this.substring(index)}"
    }
}

/*
 * The same with the text passed in, for callers that call them that way.
 */
@JvmName("checkEmailValidOf")
fun checkEmailValid(text: String): Boolean = text.checkEmailValid()

@JvmName("hideEmailOf")
fun hideEmail(text: String): String = text.hideEmail()
