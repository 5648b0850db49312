/*
 * Formats an epoch-millisecond timestamp with one pattern from a string resource and the inherited
 * locale, creating the SimpleDateFormat on first use and reusing it.
 */
package com.renvitro.ime.common.utils.time

import android.content.Context
import com.renvitro.ime.common.R
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode

class ShareRecordTimeFormatter(private val context: Context) : TimeFormatter() {

    private val timeFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(context.getString(R.string.time_format_share_record), locale)
    }

    override fun format(timeInMills: Long): String {
        return timeFormat.format(timeInMills)
    }
}
