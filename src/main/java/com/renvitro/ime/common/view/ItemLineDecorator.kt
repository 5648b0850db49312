/*
 * Draws a horizontal line of lineWidth pixels under each RecyclerView row except the last adapter
 * item. getItemOffsets reserves that space below every item, and onDraw paints into it. onDraw
 * first draws the optional background paint from x=0, then the line paint between the side
 * margins. Nothing is drawn until setDecoratorColor has been called.
 */
package com.renvitro.ime.common.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ItemLineDecorator(private val lineWidth: Int) : RecyclerView.ItemDecoration() {
    private var paint: Paint? = null
    private var bgPaint: Paint? = null
    private var decoratorMargin = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the bottom is offset, and this applies to every item, so the last item also gets
        // lineWidth of empty space even though onDraw leaves it blank.
        outRect.setEmpty()
        outRect.bottom = lineWidth
    }

    fun setDecoratorColor(color: Int) {
        paint = Paint().apply {
            this.color = color
        }
    }

    fun setBgColor(color: Int) {
        bgPaint = Paint().apply {
            this.color = color
        }
    }

    fun setDecoratorMargin(margin: Rect) {
        this.decoratorMargin = margin
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a line colour, onDraw draws nothing, not even the background.
        val paint = this.paint ?: return
        // With clipToPadding set, the line stays inside the parent's padding, and the margin is
        // added on top of that.
        val left: Int = if (parent.clipToPadding) {
            parent.paddingLeft + decoratorMargin.left
        } else {
            decoratorMargin.left
        }
        val right: Int = if (parent.clipToPadding) {
            parent.width - parent.paddingRight - decoratorMargin.right
        } else {
            parent.width - decoratorMargin.right
        }
        val count = parent.childCount
        // Falls back to the child count when there is no adapter; for example, with 10 items,
        // position 9 gets no line.
        val lastIndex = parent.adapter?.itemCount ?: count

        for (index in 0 until count) {
            val element = parent.getChildAt(index)
            if (parent.getChildAdapterPosition(element) != lastIndex - 1) {
                val top: Int = element.bottom
                val bottom: Int = top + lineWidth
                bgPaint?.let {
                    c.drawRect(
                        0f,
                        top.toFloat(),
                        right.toFloat(),
                        bottom.toFloat(), it
                    )
                }
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }
}
