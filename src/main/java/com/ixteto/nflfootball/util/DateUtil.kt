/*
 * Formats dates as display strings with fixed US-locale patterns, and adds an English ordinal
 * suffix to the scoreboard day, so the 22nd ends in "22nd".
 */
package com.ixteto.nflfootball.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil
{
    private val DISPLAY_CLOCK_FORMAT = SimpleDateFormat("h:mm a - MMM d", Locale.US)
    private val SEASON_SCOREBOARD_FORMAT = SimpleDateFormat("EEEE, MMMM d", Locale.US)
    // Only this format is public, and only it is set to UTC, in init. The other two use the
    // default time zone.
    val DAY_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    init
    {
        DAY_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
    }

    fun getDisplayClockFromDate(date: Date): String
    {
        return DISPLAY_CLOCK_FORMAT.format(date)
    }

    fun getDateStrForSeasonScoreboard(date: Date): String
    {
        // The Calendar uses the default time zone, as the season format does, so the suffix
        // matches the printed day.
        val calendar = Calendar.getInstance()
        calendar.time = date
        return SEASON_SCOREBOARD_FORMAT.format(date) + getDayNumberSuffix(calendar.get(Calendar.DAY_OF_MONTH))
    }

    private fun getDayNumberSuffix(day: Int): String
    {
        // 11th, 12th and 13th take "th" regardless of their last digit
        return if ((day >= 11) && (day <= 13))
        {
            "th"
        }
        else
        {
            // For example, 21 gives 1 and "st", 22 gives "nd", 23 gives "rd", and 30 gives "th".
            when (day % 10)
            {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }
}
