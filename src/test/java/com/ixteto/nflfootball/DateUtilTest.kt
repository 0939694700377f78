/*
 * Checks DateUtil's day titles and its DAY_FORMAT while the default zone is America/New_York,
 * which is set before the class runs and restored after it.
 */
package com.ixteto.nflfootball

import com.ixteto.nflfootball.util.DateUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

class DateUtilTest {

    companion object {
        private val zone = TimeZone.getDefault()

        // A zone behind UTC, so that a local day and a UTC day differ late in the evening.
        @BeforeClass @JvmStatic
        fun setZone() = TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))

        @AfterClass @JvmStatic
        fun restoreZone() = TimeZone.setDefault(zone)
    }

    /**
     * Builds local 2024-09-day at hour:30 in the default zone; seconds and milliseconds keep the
     * values of the current time.
     */
    private fun date(day: Int, hour: Int) = Calendar.getInstance().apply { set(2024, Calendar.SEPTEMBER, day, hour, 30) }.time

    @Test
    fun dayTitlesTakeTheirSuffix() {
        // Covers 11 to 13 taking th even though they end in 1 to 3, and 21 to 23 taking st, nd and
        // rd.
        val days = mapOf(1 to "st", 2 to "nd", 3 to "rd", 4 to "th", 11 to "th", 12 to "th", 13 to "th", 21 to "st", 22 to "nd", 23 to "rd", 30 to "th")
        days.forEach { (day, suffix) -> assertEquals(day.toString() + suffix, DateUtil.getDateStrForSeasonScoreboard(date(day, 12)).substringAfterLast(' ')) }
        assertEquals("Sunday, September 22nd", DateUtil.getDateStrForSeasonScoreboard(date(22, 12)))
    }

    @Test
    fun theDayFormatIsUtc() {
        // 21:30 on 22 September in New York is 01:30 on the 23rd in UTC, so the UTC day is
        // 20240923.
        assertEquals("20240923", DateUtil.DAY_FORMAT.format(date(22, 21)))
    }
}
