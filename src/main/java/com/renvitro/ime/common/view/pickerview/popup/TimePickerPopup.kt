/*
 * Shows a bottom dialog with year, month and day wheels and reports the chosen date to a
 * TimePickerListener. The dialog and its layout are built lazily on the first show and reused
 * afterwards, while each show rebuilds the year items from the range and selects the default date.
 * The wheels are matched by text: months and days are two-digit strings and years are plain
 * numbers, so every value set on a wheel is formatted the same way first. Each wheel's click,
 * which WheelView raises when a drag is released, resizes the day wheel to the chosen month and
 * sends the current date to the listener.
 */
package com.renvitro.ime.common.view.pickerview.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.renvitro.ime.common.R
import com.renvitro.ime.common.view.pickerview.adapter.NumericWheelAdapter
import com.renvitro.ime.common.view.pickerview.formatter.MonthItemFormatter
import com.renvitro.ime.common.view.pickerview.formatter.NoLabelItemFormatter
import com.renvitro.ime.common.view.pickerview.listener.TimePickerListener
import com.renvitro.ime.common.view.wheelview.view.WheelView
import java.util.Calendar
import java.util.Date

/**
 * A date picker at the bottom of the screen: year, month and day wheels between [setDateRange]'s
 * bounds, starting on [defaultDate], with cancel and confirm.
 */
class TimePickerPopup(private val context: Context) {

    private var title: String? = null
    private var listener: TimePickerListener? = null
    /**
     * By default the range runs from a hundred years ago to now. It bounds only the year wheel and
     * the earliest date that selectedDate accepts.
     */
    private var startDate: Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
    private var endDate: Calendar = Calendar.getInstance()
    var defaultDate: Calendar = Calendar.getInstance()

    private val yearWheel = WheelView(context)
    private val monthWheel = WheelView(context)
    private val dayWheel = WheelView(context)
    private val dialog: Dialog by lazy { buildDialog() }

    fun setTitle(title: String) = apply { this.title = title }

    fun setTimePickerListener(listener: TimePickerListener) = apply { this.listener = listener }

    fun setDateRange(start: Calendar, end: Calendar) {
        startDate = start
        endDate = end
    }

    fun showTimePopupWindow() {
        // Builds the dialog first, so the month wheel has its adapter when it takes the default.
        val dialog = this.dialog
        // Year items are plain numbers, so the year text below needs no padding. A default year
        // outside the range matches no item and leaves the previous choice, clamped to the new
        // item count.
        yearWheel.setAdapter(NumericWheelAdapter(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR)))
        yearWheel.currentValue = defaultDate.get(Calendar.YEAR).toString()
        // Calendar months start at 0, so March becomes "03", the text of the third TwoDigitAdapter
        // item.
        monthWheel.currentValue = (defaultDate.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        // The day items are sized for the default month before the default day is chosen, so day
        // 31 can be found when the month has 31 days.
        updateDays()
        dayWheel.currentValue = defaultDate.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
        dialog.show()
    }

    /** The chosen day, or null while it lies before the range; a later day is left to the listener. */
    private fun selectedDate(): Date? {
        // clear() zeroes the time fields, so the result is midnight of the chosen day.
        val calendar = Calendar.getInstance().apply {
            clear()
            set(yearWheel.currentValue.toInt(), monthWheel.currentValue.toInt() - 1, dayWheel.currentValue.toInt())
        }
        // Midnight falls before a startDate taken later on the same day, so the same-day check
        // keeps the first day of the range selectable. For example, with startDate today at 14:30,
        // today still counts.
        return calendar.time.takeUnless { calendar.before(startDate) && !sameDay(calendar, startDate) }
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    private fun updateDays() {
        // When a wheel's text is empty, the year falls back to the default year and the month to
        // January.
        val month = Calendar.getInstance().apply {
            clear()
            set(yearWheel.currentValue.toIntOrNull() ?: defaultDate.get(Calendar.YEAR), (monthWheel.currentValue.toIntOrNull() ?: 1) - 1, 1)
        }
        val day = dayWheel.currentValue
        // getActualMaximum gives the month's length, for example 29 for February 2024.
        dayWheel.setAdapter(TwoDigitAdapter(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)))
        // Restoring by text keeps the day when the new month has it; otherwise the clamp in
        // setAdapter applies, so day 31 becomes 30 when moving to April.
        dayWheel.currentValue = day
    }

    private fun buildDialog(): Dialog {
        // The month items never change, so they are set only once here.
        monthWheel.setAdapter(TwoDigitAdapter(1, 12))
        yearWheel.setItemFormatter(NoLabelItemFormatter)
        monthWheel.setItemFormatter(MonthItemFormatter)
        dayWheel.setItemFormatter(NoLabelItemFormatter)
        listOf(yearWheel, monthWheel, dayWheel).forEach { wheel ->
            wheel.setLabel("")
            // Runs after every drag release on any of the three wheels, the day wheel included, so
            // the listener hears each change. It gets null while the date lies before the range.
            wheel.setOnClickListener {
                updateDays()
                listener?.onTimeChanged(selectedDate())
            }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        // The dialog is created before the buttons so that their click handlers can dismiss it.
        val dialog = Dialog(context)
        bar.addView(Button(context).apply {
            setText(R.string.cancel)
            setOnClickListener { dialog.dismiss() }
        })
        bar.addView(TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(Button(context).apply {
            setText(R.string.sure)
            // Confirm closes the dialog even when the date lies before the range; in that case the
            // listener is not told.
            setOnClickListener { view ->
                selectedDate()?.let { listener?.onTimeConfirm(it, view) }
                dialog.dismiss()
            }
        })
        root.addView(bar)
        val wheels = LinearLayout(context)
        listOf(yearWheel, monthWheel, dayWheel).forEach {
            wheels.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(wheels)
        dialog.setContentView(root)
        // The window is anchored at the bottom and stretched to full width, with its height taken
        // from the content.
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /** Numbers written with two digits ("01" ... "12"), as the month formatter reads them. */
    private class TwoDigitAdapter(private val min: Int, private val max: Int) :
        com.renvitro.ime.common.view.wheelview.adapter.WheelAdapter<String> {
        override fun getItemsCount() = max - min + 1
        override fun getItem(index: Int) = (min + index).toString().padStart(2, '0')
        /**
         * Text that isn't a number maps to index 0; with min 1, "07" maps to 6.
         */
        override fun indexOf(o: String) = (o.toIntOrNull() ?: min) - min
    }
}
