/*
 * Pulls an index out of index text; the require variant throws IllegalStateException when none is
 * found.
 */
package com.renvitro.ime.function.cipher.util

interface IndexExtractor {
    fun getIndexFromIndexText(indexText: String): String?

    fun requireIndexFromIndexText(indexText: String): String {
        return checkNotNull(getIndexFromIndexText(indexText))
    }
}
