/*
 * One rich span in displayed-text offsets, with its displayed and raw text; diffLength is how many
 * more characters the raw form has.
 */
package com.renvitro.ime.common.view.mention

import com.renvitro.ime.datasource.db.entity.ContactShownInfo

data class RichPosData(
    var start: Int,
    var end: Int,
    val type: RichDataType,
    val formatContent: String,
    val rawContent: String,
    val contact: ContactShownInfo? = null
) {
    val diffLength: Int
        get() {
            return rawContent.length - formatContent.length
        }

    fun isWrappedBy(selStart: Int, selEnd: Int): Boolean {
        // True when either selection end falls strictly inside the span, not on its edges.
        return (selStart in (start + 1) until end) || (selEnd in (start + 1) until end)
    }

    fun contains(selStart: Int, selEnd: Int): Boolean {
        return start <= selStart && end >= selEnd
    }

    fun isEqual(selStart: Int, selEnd: Int): Boolean {
        return (start == selStart && end == selEnd) || (start == selEnd && end == selStart)
    }

    /**
     * Picks the nearer edge, with ties going to end: for span 10–20, 15 maps to 20 and 14 maps to
     * 10.
     */
    fun getAnchorPosition(value: Int): Int {
        return if ((value - start) - (end - value) >= 0) end else start
    }
}
