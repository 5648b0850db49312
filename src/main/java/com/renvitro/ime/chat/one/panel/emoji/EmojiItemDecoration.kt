/*
 * Spaces the emoji grid by span size. Cells taking one span get side padding derived from the
 * screen width plus 6dp above and below. Full-width rows get only a 6dp top, and only when they
 * sit at position 0.
 */
package com.renvitro.ime.chat.one.panel.emoji

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getScreenWidth

internal class EmojiItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Computed on the first getItemOffsets call and reused after that.
     */
    private var padding: Int? = null

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (padding == null) {
            val screenWidth = view.context.getScreenWidth()
            val contentWidth = 270.getDp()
            // Example: a 1080px screen at density 3 makes 270dp equal 810px, so (1080-810)/14
            // gives 19px per side after integer division.
            padding = (screenWidth - contentWidth) / 14
        }
        val position = parent.getChildAdapterPosition(view)
        val lm = parent.layoutManager as GridLayoutManager? ?: return
        if (lm.spanSizeLookup.getSpanSize(position) == 1) {
            outRect.left = padding ?: 0
            outRect.right = padding ?: 0
            outRect.top = 6.getDp()
            outRect.bottom = 6.getDp()
        } else if (position == 0) {
            outRect.top = 6.getDp()
        }
    }
}
