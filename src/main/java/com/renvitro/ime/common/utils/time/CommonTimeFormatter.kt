/*
 * Formats an epoch-millisecond timestamp as a date string, choosing a month-day pattern when it
 * lies in the current year and a year-month-day pattern otherwise, each in a plain or slash
 * variant. The four SimpleDateFormat instances come lazily from string resources and the inherited
 * locale, and are reused.
 */
package com.renvitro.ime.common.utils.time

import android.content.Context
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.common.R
import com.renvitro.ime.common.utils.CalendarUtils
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode

class CommonTimeFormatter(private val context: Context) : TimeFormatter() {
    private val yearFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(context.getString(R.string.time_format_year_month_day), locale)
    }
    private val monthFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(context.getString(R.string.time_format_month_day), locale)
    }
    private val yearFormatSlash by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(context.getString(R.string.time_format_slash_year_month_day), locale)
    }
    private val monthFormatSlash by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(context.getString(R.string.time_format_slash_month_day), locale)
    }

    override fun format(timeInMills: Long): String {
        // The explicit false selects the two-argument overload; a one-argument call here would
        // resolve back to this override and recurse.
        return format(timeInMills, false)
    }

    fun format(timeInMills: Long, slashFormat: Boolean = false): String {
        // Only calendar years are compared, so a timestamp from last December still gets the year
        // pattern.
        return if (CalendarUtils.getTimeYear(timeInMills) == CalendarUtils.getTimeYear(getCurrentTimeMills())) {
            formatMonth(timeInMills, slashFormat)
        } else {
            formatYear(timeInMills, slashFormat)
        }
    }

    fun formatYear(timeInMills: Long, slashFormat: Boolean = false): String {
        return if (slashFormat) {
            yearFormatSlash
        } else {
            yearFormat
        }.format(timeInMills)
    }

    fun formatMonth(timeInMills: Long, slashFormat: Boolean = false): String {
        return if (slashFormat) {
            monthFormatSlash
        } else {
            monthFormat
        }.format(timeInMills)
    }
}
