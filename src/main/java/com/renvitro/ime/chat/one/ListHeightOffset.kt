/*
 * Subtracts the fragment's listUnfilledHeight from a content height; for example, 600 minus 200
 * gives 400.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private class ListHeightOffset(
    private val fragment: ChatRecordFragment
) : Function1<Int, Int> {
    override fun invoke(contentHeight: Int): Int {
        return contentHeight - fragment.listUnfilledHeight
    }
}
