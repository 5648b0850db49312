/*
 * Maps a quote height to zero while ivContentExpand is selected and otherwise passes it through;
 * for example, 120 becomes 0.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private class ExpandedQuoteHeight(
    private val fragment: ChatRecordFragment
) : Function1<Int, Int> {
    override fun invoke(quoteHeight: Int): Int {
        return if (fragment.binding.ivContentExpand.isSelected) 0 else quoteHeight
    }
}
