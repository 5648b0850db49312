/*
 * A half-transparent black overlay whose layout holds a drag handle and reset and done buttons.
 * Once setHeightChangedListener installs the touch listener, a press stores its start point. Each
 * later move or release then does one of two things: it reports the vertical drag when it lands on
 * the enlarged handle area, or it clicks reset or done when both the press and the current point
 * lie inside that button.
 */
package com.renvitro.ime.inputmethod.view.skb.height

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.base.extensions.withAlpha
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.databinding.ChangeSkbHeightMaskBinding

class ChangeSkbHeightMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Press point, kept until the next press; move and release events are measured against it.
     */
    private var downEventX = 0f
    private var downEventY = 0f
    /**
     * Scratch rect refilled with each child's bounds in turn.
     */
    private val hitRect = Rect()

    private val binding = ChangeSkbHeightMaskBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(Color.BLACK.withAlpha(0.5f))
    }

    fun setDoneClickListener(listener: OnClickListener) {
        binding.tvDone.singleClick(listener)
    }

    fun setResetClickListener(listener: OnClickListener) {
        binding.tvReset.singleClick(listener)
    }

    fun setHeightChangedListener(listener: (heightAt: Int) -> Unit) {
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downEventX = event.x
                    downEventY = event.y
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    if(downEventX + downEventY <= 0){
                        //尚未记录按下位置
                        return@setOnTouchListener true
                    }
                    //修改高度
                    binding.ivHandler.getHitRect(hitRect)
                    hitRect.doubleHitArea()
                    if (hitRect.contains(event.x.toInt(), event.y.toInt())) {
                        // Total offset since the press, positive upward: a press at y=300 with the
                        // finger now at 250 gives 50.
                        listener.invoke((downEventY - event.y).toInt())
                        return@setOnTouchListener true
                    }

                    binding.tvReset.getHitRect(hitRect)
                    // Checking the press point too stops a drag that ends on the button from
                    // clicking it.
                    if(hitRect.contains(event.x.toInt(), event.y.toInt()) &&
                        hitRect.contains(downEventX.toInt(), downEventY.toInt())){
                        binding.tvReset.performClick()
                        return@setOnTouchListener true
                    }

                    binding.tvDone.getHitRect(hitRect)
                    if(hitRect.contains(event.x.toInt(), event.y.toInt()) &&
                        hitRect.contains(downEventX.toInt(), downEventY.toInt())){
                        binding.tvDone.performClick()
                        return@setOnTouchListener true
                    }

                }
            }
            // Consumes every event, including ones that hit nothing.
            true
        }
    }

    /**
     * Grows by its own size on each side: (100,200,120,230) becomes (80,170,140,260), three times
     * as wide and tall.
     */
    private fun Rect.doubleHitArea(){
        val w = width()
        val h = height()
        set(left - w, top - h, right + w, bottom + h)
    }
}
