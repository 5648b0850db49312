package com.renvitro.ime.common.utils.time

import android.os.SystemClock
import java.time.Instant
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat list's last-message time: just now, the hour today, yesterday, the day this year, the full date before. */
// Instrumenting the formatter's package lets SystemClock set the "now" it reads.
@Config(instrumentedPackages = ["com.renvitro.ime.common.utils.time"])
@RunWith(RobolectricTestRunner::class)
class ChatLastTimeFormatterTest {

    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    private fun at(iso: String) = Instant.parse(iso).toEpochMilli()

    @Test
    fun timesReadByHowLongAgoTheyAre() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        SystemClock.setCurrentTimeMillis(at("2024-03-15T10:00:00Z"))
        val formatter = ChatLastTimeFormatter(RuntimeEnvironment.getApplication())

        assertEquals("Just now", formatter.format(at("2024-03-15T09:59:30Z")))
        assertEquals("Just now", formatter.format(at("2024-03-15T10:05:00Z")))
        assertEquals("08:05", formatter.format(at("2024-03-15T08:05:00Z")))
        assertEquals("Yesterday 23:59", formatter.format(at("2024-03-14T23:59:00Z")))
        assertEquals("03/01", formatter.format(at("2024-03-01T12:00:00Z")))
        assertEquals("2023/12/31", formatter.format(at("2023-12-31T12:00:00Z")))
    }

    @Test
    fun anEarlierHourOfTheLocalDayReadsAsToday() {
        // 01:00 on 15 March in UTC+8 is still 14 March in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        SystemClock.setCurrentTimeMillis(at("2024-03-15T02:00:00Z"))
        val formatter = ChatLastTimeFormatter(RuntimeEnvironment.getApplication())

        assertEquals("01:00", formatter.format(at("2024-03-14T17:00:00Z")))
    }
}
