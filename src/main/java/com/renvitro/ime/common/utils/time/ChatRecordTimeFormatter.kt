/*
 * Formats a chat record's send time with the same steps in the same order: the just-now string
 * within a minute, the hour pattern on the current local day, the yesterday string wrapping that
 * hour text, the day pattern within the same year, and the year pattern before that. All three
 * patterns come from string resources. Each is parsed into a SimpleDateFormat once, on first use.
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
 * 发送时间格式化器
 */
class ChatRecordTimeFormatter(private val context: Context) : TimeFormatter() {

    private val yearFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(
            context.getString(R.string.chat_record_year_format),
            locale
        )
    }

    private val dayFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(
            context.getString(R.string.chat_record_day_format),
            locale
        )
    }

    private val hourFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(
            context.getString(R.string.chat_record_hour_format),
            locale
        )
    }

    /**
     * 60,000 ms. A timestamp exactly one minute old fails the strict check below and is not shown
     * as just now.
     */
    private val justNowInterval = 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds

    override fun format(timeInMills: Long): String {
        val nowInMs = System.currentTimeMillis()
        return if (timeInMills + justNowInterval > nowInMs) {
            context.getString(R.string.just_now)
        } else {
            // Day numbers since the epoch in the device's local time zone, so yesterday is
            // todayDay - 1.
            val zone = TimeZone.getDefault()
            val messageDay = (timeInMills + zone.getOffset(timeInMills)) / 1000 / 60 / 60 / 24
            val todayDay = (nowInMs + zone.getOffset(nowInMs)) / 1000 / 60 / 60 / 24
            when {
                messageDay == todayDay -> {
                    hourFormat.format(timeInMills)
                }

                messageDay == todayDay - 1 -> {
                    context.getString(R.string.chat_time_yesterday, hourFormat.format(timeInMills))

                }

                // Compares the years that CalendarUtils.getTimeYear returns for both instants.
                // This is only reached when the message is neither today nor yesterday.
                CalendarUtils.getTimeYear(timeInMills) == CalendarUtils.getTimeYear(nowInMs) -> {
                    dayFormat.format(timeInMills)
                }

                else -> {
                    yearFormat.format(timeInMills)
                }
            }
        }
    }

}
