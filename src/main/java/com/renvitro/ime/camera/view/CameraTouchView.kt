/*
 * Turns horizontal swipes on the view into left or right callbacks: the down position is stored,
 * and on release the distance travelled picks a direction.
 */
package com.renvitro.ime.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class CameraTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var startX: Float = 0f
    private var touchCallback: OnTouchCallback? = null

    fun setTouchCallback(touchCallback: OnTouchCallback) {
        this.touchCallback = touchCallback
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
            }
            MotionEvent.ACTION_UP -> {
                val endX = event.x
                // A rightward drag of more than 50 pixels, such as down at 100 and up at 160,
                // reports moveLeft; drags of 50 or less report nothing.
                if (endX - startX > 50f) {
                    touchCallback?.moveLeft()
                }
                if (startX - endX > 50f) {
                    touchCallback?.moveRight()
                }
            }
        }
        // Returning true for ACTION_DOWN keeps the later ACTION_UP coming to this view.
        return true
    }
}
