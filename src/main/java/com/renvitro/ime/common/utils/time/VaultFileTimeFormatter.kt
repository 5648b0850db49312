/*
 * Formats an epoch-millisecond timestamp with a month pattern inside the current calendar year and
 * a year pattern otherwise, both lazily built from string resources.
 */
package com.renvitro.ime.common.utils.time

import android.content.Context
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.common.R
import com.renvitro.ime.common.utils.CalendarUtils
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode

class VaultFileTimeFormatter(private val context: Context) : TimeFormatter() {

    private val yearFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(context.getString(R.string.time_format_vault_file_year), locale)
    }
    private val monthFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(context.getString(R.string.time_format_vault_file_month), locale)
    }

    override fun format(timeInMills: Long): String {
        // The current time is read on every call, so the same timestamp moves to the year pattern
        // once the year rolls over.
        return if (CalendarUtils.getTimeYear(timeInMills) == CalendarUtils.getTimeYear(getCurrentTimeMills())) {
            monthFormat.format(timeInMills)
        } else {
            yearFormat.format(timeInMills)
        }
    }
}
