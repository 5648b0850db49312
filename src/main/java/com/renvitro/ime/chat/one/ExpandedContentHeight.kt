/*
 * Maps a content height to zero while ivContentExpand is selected and otherwise returns it
 * unchanged; for example, 480 becomes 0.
 */
package com.renvitro.ime.chat.one

@Suppress("ClassName")
private class ExpandedContentHeight(
    private val fragment: ChatRecordFragment
) : Function1<Int, Int> {
    override fun invoke(contentHeight: Int): Int {
        return if (fragment.binding.ivContentExpand.isSelected) 0 else contentHeight
    }
}
