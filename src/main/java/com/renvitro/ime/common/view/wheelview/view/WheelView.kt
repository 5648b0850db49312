/*
 * Draws a vertical column of an adapter's items around the chosen index and lets a drag move the
 * choice one item at a time. currentItem holds the choice, and its setter keeps it within the
 * adapter's range; currentValue reads and writes it through the items' text. While dragging,
 * offset shifts the drawn rows and is folded into currentItem each time it passes half an item. On
 * release the offset is zeroed and performClick runs, which is how owners learn that a drag ended.
 */
package com.renvitro.ime.common.view.wheelview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.renvitro.ime.common.view.wheelview.adapter.WheelAdapter
import com.renvitro.ime.common.view.wheelview.interfaces.ItemFormatter
import kotlin.math.roundToInt

/**
 * A vertical picker wheel: the items of its adapter in a column, the chosen one in the middle in
 * the centre colour, the others in the outer colour. Dragging scrolls it, and on release it
 * settles on the nearest item.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var adapter: WheelAdapter<*>? = null
    private var itemFormatter: ItemFormatter? = null
    private var label: String? = null
    private var itemsVisibleCount = 5
    @ColorInt private var textColorCenter = Color.parseColor("#333333")
    @ColorInt private var textColorOut = Color.parseColor("#999999")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }
    /**
     * Each visible slot takes an equal share of the height. Before layout it falls back to the 2.4
     * × text size that onMeasure asks for: 16sp on a 3× screen is 48 px of text, giving items of
     * 115.2 px and a wanted height of 576 px for five rows.
     */
    private val itemHeight: Float
        get() = if (height > 0) height.toFloat() / itemsVisibleCount else paint.textSize * 2.4f

    /** How far the column is dragged from the chosen item, in pixels. */
    private var offset = 0f
    private var lastY = 0f

    var currentItem: Int = 0
        set(value) {
            // Clamped to 0 .. count - 1, and to 0 when there is no adapter or there are no items;
            // for example, 15 with 12 items becomes 11.
            field = value.coerceIn(0, ((adapter?.getItemsCount() ?: 1) - 1).coerceAtLeast(0))
            invalidate()
        }

    /**
     * The chosen item as text (before formatting); setting it chooses the item with that text.
     */
    var currentValue: String
        get() = adapter?.takeIf { it.getItemsCount() > 0 }?.getItem(currentItem)?.toString().orEmpty()
        set(value) {
            val items = adapter ?: return
            // The first item whose text matches wins; with no match the choice is left as it is.
            val index = (0 until items.getItemsCount()).firstOrNull { items.getItem(it).toString() == value }
            if (index != null) currentItem = index
        }

    fun setAdapter(adapter: WheelAdapter<*>) {
        this.adapter = adapter
        // Reassigning runs the setter again, which clamps the old index to the new item count and
        // redraws.
        currentItem = currentItem
    }

    fun getAdapter(): WheelAdapter<*>? = adapter

    fun setItemFormatter(formatter: ItemFormatter?) {
        itemFormatter = formatter
        invalidate()
    }

    fun setLabel(label: String?) {
        this.label = label
        invalidate()
    }

    fun setItemsVisibleCount(count: Int) {
        // The count is kept at 1 or more because itemHeight divides by it. The wanted height
        // changes with it, so a new layout is needed.
        itemsVisibleCount = count.coerceAtLeast(1)
        requestLayout()
    }

    fun setTextColorCenter(@ColorInt color: Int) {
        textColorCenter = color
        invalidate()
    }

    fun setTextColorOut(@ColorInt color: Int) {
        textColorOut = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize lets an exact spec win, lets an at-most spec cap the wanted height, and
        // takes the wanted height as is when the spec is unspecified.
        val wanted = (paint.textSize * 2.4f * itemsVisibleCount).roundToInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val items = adapter ?: return
        val count = items.getItemsCount()
        if (count == 0) return
        val centerY = height / 2f
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // each row's y.
        val baselineShift = -(paint.descent() + paint.ascent()) / 2
        // One extra row is drawn on each side beyond the visible half, so rows slide in from the
        // edges while dragging; with 5 visible rows, 3 are drawn on each side of the chosen one.
        val half = itemsVisibleCount / 2 + 1
        for (i in currentItem - half..currentItem + half) {
            if (i !in 0 until count) continue
            val y = centerY + (i - currentItem) * itemHeight + offset
            val raw = items.getItem(i).toString()
            val text = itemFormatter?.format(raw, label) ?: raw
            // While dragging, every row uses the outer colour, the chosen one included.
            paint.color = if (i == currentItem && offset == 0f) textColorCenter else textColorOut
            canvas.drawText(text, width / 2f, y + baselineShift, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without an adapter the gesture is declined, so the rest of it is not sent here.
        val count = adapter?.getItemsCount() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag down makes offset positive and moves toward earlier items. With 100 px
                // items, a 160 px drag down passes the half twice: offset becomes 60, then -40,
                // and currentItem drops by 2. At either end the loops stop, so offset keeps
                // growing and the column is drawn shifted until release.
                offset += event.y - lastY
                lastY = event.y
                // Each whole item dragged past moves the choice by one.
                while (offset > itemHeight / 2 && currentItem > 0) {
                    offset -= itemHeight
                    currentItem -= 1
                }
                while (offset < -itemHeight / 2 && currentItem < count - 1) {
                    offset += itemHeight
                    currentItem += 1
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Release snaps to the chosen item by dropping the leftover offset.
                offset = 0f
                invalidate()
                // Only a real lift counts as a click, so a cancelled gesture notifies no one.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        // Taking every event keeps the whole gesture here once the ACTION_DOWN is accepted.
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
