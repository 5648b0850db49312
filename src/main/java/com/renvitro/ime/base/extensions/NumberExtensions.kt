package com.renvitro.ime.base.extensions

import java.text.DecimalFormat

fun Double.format(digits: Int, trimZeros: Boolean = false): String {
    // For 2.5 with 2 digits: "2.5" when trimmed, otherwise "2.50".
    val pattern = if (trimZeros) "#." + "#".repeat(digits) else "0." + "0".repeat(digits)
    return DecimalFormat(pattern).format(this)
}

/**
 * Formats an amount given in hundredths as a price with up to two decimals.
 */
val Int.formattedPrice: String
    get() = (this * 1.0 / 100).format(2, trimZeros = true)

/**
 * The same as formattedPrice, for callers that call it as a function.
 */
@JvmName("formattedPriceOf")
fun Int.getFormattedPrice(): String = formattedPrice

@JvmName("formattedPriceFrom")
fun getFormattedPrice(price: Int): String = price.formattedPrice

/**
 * Groups digits from the right: 1234567 becomes 1,234,567.
 */
fun Int.formatDecimalSeparator(): String =
    (if (this < 0) "-" else "") + this.toString().removePrefix("-").reversed().chunked(3).joinToString(",").reversed()
