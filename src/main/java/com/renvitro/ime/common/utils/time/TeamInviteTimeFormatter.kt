/*
 * Formats an epoch-millisecond timestamp using a single pattern read from a string resource and
 * the inherited locale, with the SimpleDateFormat created once on first use.
 */
package com.renvitro.ime.common.utils.time

import android.content.Context
import com.renvitro.ime.common.R
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode

class TeamInviteTimeFormatter(private val context: Context) : TimeFormatter() {

    private val timeFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(context.getString(R.string.time_format_team_invite), locale)
    }

    override fun format(timeInMills: Long): String {
        return timeFormat.format(timeInMills)
    }
}
