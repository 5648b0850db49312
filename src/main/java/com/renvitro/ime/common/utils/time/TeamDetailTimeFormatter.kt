/*
 * Formats an epoch-millisecond timestamp with one resource-defined pattern and the inherited
 * locale; its SimpleDateFormat is built lazily on first call and then reused.
 */
package com.renvitro.ime.common.utils.time

import android.content.Context
import com.renvitro.ime.common.R
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode

class TeamDetailTimeFormatter(private val context: Context) : TimeFormatter() {

    private val timeFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(context.getString(R.string.time_format_team_detail), locale)
    }

    override fun format(timeInMills: Long): String {
        return timeFormat.format(timeInMills)
    }
}
