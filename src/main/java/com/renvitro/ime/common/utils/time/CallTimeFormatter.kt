/*
 * Formats a call duration in milliseconds as mm:ss when it is under an hour and as HH:mm:ss from
 * one hour up.
 */
package com.renvitro.ime.common.utils.time

import java.text.SimpleDateFormat

class CallTimeFormatter : TimeFormatter() {

    private val hourFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat("HH:mm:ss", locale)
    }

    private val minuteFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat("mm:ss", locale)
    }

    override fun format(timeInMills: Long): String {
        // Integer division gives whole hours, so 3,600,000 ms is 1 and takes the hour pattern,
        // while 3,599,999 ms gives 0.
        return if ((timeInMills / 1000) / 60 / 60 >= 1) {
            hourFormat.format(timeInMills)
        } else {
            minuteFormat.format(timeInMills)
        }
    }
}
