/*
 * Small view helpers that look up dimensions in pixels, tint a TextView's background, and format a
 * count of seconds as a clock string.
 */
package com.renvitro.ime.res.chat

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.View
import android.widget.TextView
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Context.dimen(dimenId: Int): Int {
    return resources.getDimensionPixelSize(dimenId)
}

fun View.dimen(dimenId: Int): Int {
    return context.resources.getDimensionPixelSize(dimenId)
}

fun TextView.setTextAndBackgroundColor(textColor: Int, bkgColor: Int) {
    setTextColor(textColor)
    // SRC_IN paints bkgColor only where the background is opaque, keeping its shape; with no
    // background only the text color changes.
    background?.colorFilter = PorterDuffColorFilter(bkgColor, PorterDuff.Mode.SRC_IN)
}

/**
 * Zero or negative returns "00:00", and hours appear only when nonzero. For example, 3725 gives 1
 * hour, 62-60=2 minutes and 3725-120-3600=5 seconds, so "1:02:05"; 125 gives "02:05".
 */
fun formatDuration(durationInSecond: Int): String {
    if (durationInSecond <= 0) {
        return "00:00"
    }
    val seconds = durationInSecond.toLong()
    val hours = TimeUnit.SECONDS.toHours(seconds)
    val minutes = (TimeUnit.SECONDS.toMinutes(seconds)
            - TimeUnit.HOURS.toMinutes(hours))
    val second = (seconds - TimeUnit.MINUTES.toSeconds(minutes) -
            TimeUnit.HOURS.toSeconds(hours))
    return if (hours > 0) {
        // The FORMAT locale category exists from API 24, so older versions use the plain default
        // locale.
        String.format(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Locale.getDefault(
                    Locale.Category.FORMAT
                )
            else Locale.getDefault(), "%d:%02d:%02d",
            hours,
            minutes,
            second
        )
    } else {
        String.format(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Locale.getDefault(
                    Locale.Category.FORMAT
                )
            else Locale.getDefault(), "%02d:%02d",
            minutes,
            second
        )
    }
}
