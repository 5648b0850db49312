/*
 * Describes a scrollable key through its content string, drawables, colors and paddings, plus a
 * touch area from KeyDimensions that yields the key's tag.
 */
package com.renvitro.ime.inputmethod.skb

import android.graphics.drawable.Drawable

data class RecyclerViewKey(
    val id: Int,
    val contents: String,
    val bkg: Drawable?,
    val dividerColor: Int,
    val dividerMargin: Int,
    val topPadding: Int,
    val bottomPadding: Int,
    val horizontalPadding: Int,
    val textColor: Int,
    val pressedTextColor: Int,
    val itemBkg: Drawable?,
    val itemPressedBkg: Drawable?
): KeyDimensions() {
    /**
     * Splits contents into one string per character, so "ab" becomes ["a", "b"].
     */
    val contentList = contents.toList().map { it.toString() }

    /**
     * Computed as 31 * top + left, so top 10 and left 5 give 315.
     */
    fun getTag(): Int {
        var result = touchRange.top
        result = 31 * result + touchRange.left
        return result
    }
}
