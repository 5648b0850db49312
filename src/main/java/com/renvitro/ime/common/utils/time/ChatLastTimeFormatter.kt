/*
 * Turns a message timestamp into the label shown in the conversation list. format checks the cases
 * in order: the just-now string within one minute, HH:mm for the same local day, the yesterday
 * string wrapping HH:mm, a resource-defined pattern within the same year, and another resource
 * pattern otherwise. Each of the three SimpleDateFormat instances is built on first use, without
 * lazy synchronisation.
 */
package com.renvitro.ime.common.utils.time

import android.content.Context
import com.renvitro.ime.common.R
import com.renvitro.ime.common.utils.CalendarUtils
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 会话列表时间格式化器
 */
class ChatLastTimeFormatter(private val context: Context) : TimeFormatter() {

    private val yearFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(
            context.getString(R.string.time_format_chat_last_year),
            locale
        )
    }

    private val dayFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(
            context.getString(R.string.time_format_chat_last_month),
            locale
        )
    }

    private val hourFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat("HH:mm", locale)
    }

    /**
     * One minute, 60,000 ms, the window in which a timestamp counts as just now.
     */
    private val justNowInterval = 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds

    override fun format(timeInMills: Long): String {
        val nowInMills = System.currentTimeMillis()
        // The comparison is strict, so a message exactly 60,000 ms old gets a clock time instead.
        // Timestamps ahead of the device clock always land here.
        return if (timeInMills + justNowInterval > nowInMills) {
            context.getString(R.string.just_now)
        } else {
            // Whole days since the epoch in local time by integer division; 86,400,000 ms is day 1.
            val messageDay = (timeInMills + TimeZone.getDefault().getOffset(timeInMills)) / 1000 / 60 / 60 / 24
            // The offset is taken at each instant separately, so a daylight-saving change between
            // the two does not shift either day number.
            val todayDay = (nowInMills + TimeZone.getDefault().getOffset(nowInMills)) / 1000 / 60 / 60 / 24
            when {
                messageDay == todayDay -> {
                    hourFormat.format(timeInMills)
                }

                messageDay == todayDay - 1 -> {
                    context.getString(R.string.chat_time_yesterday, hourFormat.format(timeInMills))

                }

                // Reached when the day numbers differ by anything other than 0 or 1, including a
                // later day.
                CalendarUtils.getTimeYear(timeInMills) == CalendarUtils.getTimeYear(nowInMills) -> {
                    dayFormat.format(timeInMills)
                }

                else -> {
                    yearFormat.format(timeInMills)
                }
            }
        }
    }

}
