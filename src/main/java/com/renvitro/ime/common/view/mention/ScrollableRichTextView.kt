/*
 * Makes the text drag- and fling-scrollable when its laid-out height is at least the view's
 * height, holding scrollY within 0..contentHeight − viewHeight. onScroll moves the view directly
 * and cancels any running fling; onFling starts the Scroller, and computeScroll follows it frame
 * by frame until it ends or hits an edge. Shorter text falls back to RichTextView, which consumes
 * neither gesture. Emoji replacement is on by default at a larger size.
 */
package com.renvitro.ime.common.view.mention

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Scroller
import com.renvitro.ime.base.emoji.BoyaEmoji

@SuppressLint("AppCompatCustomView")
class ScrollableRichTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RichTextView(context, attrs, defStyleAttr) {
    private val scroller: Scroller = Scroller(context)
    val minScrollY = 0
    override var isEnableEmoji = true
    override var emojiSize: Int = BoyaEmoji.getDp(34)

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            // At either edge the view is clamped and the fling stopped; invalidate keeps
            // computeScroll running on each frame while the Scroller is active.
            if (scrollY <= minScrollY) {
                scrollTo(0, minScrollY)
                scroller.forceFinished(true)
            } else if (scrollY >= (contentHeight - viewHeight)) {
                scrollTo(0, (contentHeight - viewHeight))
                scroller.forceFinished(true)
            } else {
                scrollTo(scroller.currX, scroller.currY)
            }
            invalidate()
        }
    }

    override fun onScroll(
        downEvent: MotionEvent?,
        currentEvent: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // When the text is shorter than the view there is nothing to scroll, and the parent
        // returns false.
        if (contentHeight < viewHeight) {
            return super.onScroll(downEvent, currentEvent, distanceX, distanceY)
        } else {
            if (!scroller.isFinished) {
                scroller.forceFinished(true)
            }

            // distanceY is positive when the finger moves up; e.g. scrollY 5 with distanceY −8
            // would give −3, so the view is clamped to 0.
            if ((scrollY + distanceY) <= minScrollY) {
                scrollTo(0, minScrollY)
            } else if ((scrollY + distanceY) >= (contentHeight - viewHeight)) {
                scrollTo(0, (contentHeight - viewHeight))
            } else {
                scrollBy(0, distanceY.toInt())
            }
            return true
        }
    }

    override fun onFling(
        downEvent: MotionEvent?,
        currentEvent: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (contentHeight < viewHeight) {
            return super.onFling(downEvent, currentEvent, velocityX, velocityY)
        } else {
            val currentY = scrollY
            if (!scroller.isFinished) {
                scroller.forceFinished(true)
            }
            // Velocity is negated because a downward swipe must reduce scrollY. The bound is the
            // real limit; computeScroll also stops the fling at either edge.
            scroller.fling(0, currentY, 0, -velocityY.toInt(), 0, 0, 0, contentHeight - viewHeight)
            invalidate()
            return true
        }
    }

    /**
     * Full height of the laid-out text; minus viewHeight it gives the largest allowed scrollY.
     */
    private val contentHeight: Int
        get() = layout.height

    private val viewHeight: Int
        get() = height
}
