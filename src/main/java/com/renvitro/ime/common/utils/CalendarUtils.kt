package com.renvitro.ime.common.utils

import java.util.Calendar

/**
 * Calendar questions about points in time, in the device's time zone.
 */
object CalendarUtils {

    fun getTimeYear(timeInMills: Long): Int =
        Calendar.getInstance().apply { timeInMillis = timeInMills }.get(Calendar.YEAR)

    /**
     * Midnight of 1 January of the current year.
     */
    fun getYearStartTime(): Long = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_YEAR, 1)
        toMidnight()
    }.timeInMillis

    val yearStartTime: Long
        @JvmName("yearStartTimeValue") get() = getYearStartTime()

    /**
     * Midnight at the start of tomorrow.
     */
    fun getTomorrowStartTime(): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, 1)
        toMidnight()
    }.timeInMillis

    private fun Calendar.toMidnight() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
