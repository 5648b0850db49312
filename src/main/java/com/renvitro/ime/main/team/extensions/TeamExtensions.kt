/*
 * Formats an invite link's expiration timestamp with the day formatter when it falls in the
 * current calendar year, and with the year formatter otherwise.
 */
package com.renvitro.ime.main.team.extensions

import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.common.utils.CalendarUtils
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import java.text.SimpleDateFormat

fun TeamInviteLink.getFormattedExpiration(
    yearFormatter: SimpleDateFormat,
    dayFormatter: SimpleDateFormat,
) = if (CalendarUtils.getTimeYear(expiration) == CalendarUtils.getTimeYear(currentTimeMills)) {
    dayFormatter.format(expiration)
} else {
    yearFormatter.format(expiration)
}
