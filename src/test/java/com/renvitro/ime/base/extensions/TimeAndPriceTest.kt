/*
 * Each test runs under the US default locale, restored afterwards. It checks how getRemainDays and
 * daysBetween round partial days and how formattedPrice writes hundredths, using offsets built
 * from fixed millisecond constants.
 */
package com.renvitro.ime.base.extensions

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Locale

/**
 * The remaining-days, days-between and price rules behind plan expiry, pending-member age and the
 * plan price list.
 */
class TimeAndPriceTest {
    /**
     * 3,600,000 ms; day is then 86,400,000 ms.
     */
    private val hour = 60 * 60 * 1000L
    private val day = 24 * hour
    private lateinit var locale: Locale

    @Before
    fun setUp() {
        // Saved before replacing so tearDown can restore the JVM-wide default for later tests.
        locale = Locale.getDefault()
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
    }

    @Test
    fun remainingDaysCountAPartDayAsAWholeOne() {
        val now = currentTimeMills
        // 36 hours is a day and a half, which rounds up to 2.
        assertEquals(2, (now + 36 * hour).getRemainDays())
        assertEquals(1, (now + hour).getRemainDays())
        // Expired within the last day is 0, which callers (remainDays > 0) treat as expired.
        assertEquals(0, (now - hour).getRemainDays())
        assertEquals(-1, (now - 36 * hour).getRemainDays())
    }

    @Test
    fun daysBetweenIgnoresOrderAndCountsPartDays() {
        val t = 1_700_000_000_000L
        assertEquals(0, daysBetween(t, t))
        assertEquals(1, daysBetween(t, t + 1))
        assertEquals(3, daysBetween(t + 3 * day, t))
        // Three days plus one millisecond already counts as a fourth day.
        assertEquals(4, daysBetween(t, t + 3 * day + 1))
    }

    @Test
    fun pricesInHundredthsShowAtMostTwoDecimals() {
        // 1990 hundredths is 19.90, and the trailing zero is dropped.
        assertEquals("19.9", 1990.formattedPrice)
        assertEquals("19.99", 1999.formattedPrice)
        assertEquals("1", 100.formattedPrice)
        assertEquals("0.05", 5.formattedPrice)
    }
}
