// Stand-in for com.andrognito.pinlockview.PinLockView: a 3x4 PIN pad (digits and delete) that reports the PIN as it is typed.
package com.andrognito.pinlockview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView

class PinLockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : GridLayout(context, attrs, defStyleAttr) {

    private val pin = StringBuilder()
    private var listener: PinLockListener? = null
    private var indicatorDots: IndicatorDots? = null

    init {
        columnCount = 3
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE)
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        keys.forEach { key ->
            val button = TextView(context).apply {
                text = key
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (key == DELETE) 22f else 28f)
                if (key.isNotEmpty()) {
                    setBackgroundResource(outValue.resourceId)
                    setOnClickListener { onKey(key) }
                }
            }
            addView(button, LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f)).apply {
                width = 0
                height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, KEY_HEIGHT_DP, resources.displayMetrics).toInt()
            })
        }
    }

    fun attachIndicatorDots(dots: IndicatorDots) {
        indicatorDots = dots
        dots.update(PIN_LENGTH, pin.length)
    }

    fun setPinLockListener(listener: PinLockListener) {
        this.listener = listener
    }

    /** Clears what was typed. */
    fun resetPinLockView() {
        pin.clear()
        indicatorDots?.update(PIN_LENGTH, 0)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
    }

    private fun onKey(key: String) {
        if (key == DELETE) {
            if (pin.isEmpty()) return
            pin.deleteCharAt(pin.length - 1)
        } else {
            if (pin.length >= PIN_LENGTH) return
            pin.append(key)
        }
        indicatorDots?.update(PIN_LENGTH, pin.length)
        val typed = pin.toString()
        when {
            typed.isEmpty() -> listener?.onEmpty()
            typed.length == PIN_LENGTH -> listener?.onComplete(typed)
            else -> listener?.onPinChange(typed.length, typed)
        }
    }

    private companion object {
        /**
         * The PIN length is fixed at 4 here, whereas the library's PinLockView reads it from the
         * pinLength attribute or from setPinLength.
         */
        const val PIN_LENGTH = 4
        const val DELETE = "\u232B"
        const val KEY_HEIGHT_DP = 72f
    }
}
