/*
 * Formats a millisecond duration as a clock-style string, adding an hours field only once a full
 * hour has passed.
 */
package com.renvitro.ime.common.utils

import com.renvitro.ime.datasource.extensions.systemLocale
import java.util.concurrent.TimeUnit

object TimeUtils {
    fun formatDuration(durationInMilli: Long): String {
        // Zero or negative durations render as 00:00.
        if (durationInMilli <= 0L) return "00:00"
        val hours = TimeUnit.MILLISECONDS.toHours(durationInMilli)
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(durationInMilli) - TimeUnit.HOURS.toMinutes(hours))
        // Example: 3,725,000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 120 - 3600 =
        // 5, printed as 1:02:05.
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(durationInMilli) - TimeUnit.MINUTES.toSeconds(minutes) - TimeUnit.HOURS.toSeconds(hours))
        return if (hours > 0) {
            String.format(systemLocale, "%d:%02d:%02d", hours, minutes, seconds)
        } else String.format(systemLocale, "%02d:%02d", minutes, seconds)
    }
}
