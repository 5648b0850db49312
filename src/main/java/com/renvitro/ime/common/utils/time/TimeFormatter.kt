/*
 * Base for the date formatters: holds the locale their patterns are built with and the single
 * format method each overrides.
 */
package com.renvitro.ime.common.utils.time

import android.os.Build
import com.renvitro.ime.datasource.extensions.getSystemLocale
import java.util.Locale

abstract class TimeFormatter {

    protected val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Locale.getDefault(Locale.Category.FORMAT)
    } else {
        getSystemLocale()
    }

    abstract fun format(timeInMills: Long): String
}
