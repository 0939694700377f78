/*
 * Checks the scoreboard tab against two served seasons. openTab serves the data, launches the app,
 * selects the tab and waits for games or the not-found text. The default view is the newest year's
 * current week, grouped by day, with year and week spinners. Picking a week or a year requests
 * that filter's path, and refresh repeats the last request. The tests also check that coming back
 * to the tab redraws without a request, that a day's scoreboard is fetched by its UTC day, and the
 * empty case.
 */
package com.ixteto.nflfootball

import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardFragment
import com.ixteto.nflfootball.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.util.Date

class ScoreboardTest : AppTest() {

    /**
     * A finished game gets "Final" and the away team's win; any other game gets empty clock text,
     * so its row shows the start time.
     */
    private fun game(start: String, away: String, over: Boolean) =
        event(Instant.parse(start), team(away, 24, if (over) true else null), team("$away's host", 10, if (over) false else null), if (over) "Final" else "")

    /**
     * In 2026 week 2-2, C is served before B, to show that the days are ordered by start rather
     * than by list order.
     */
    private val seasons = listOf(
        season(2025, week(2, 1, game("2025-09-07T17:00:00Z", "A25", true)), week(2, 2, game("2025-09-14T17:00:00Z", "B25", true))),
        season(2026, week(2, 1, game("2026-09-13T17:00:00Z", "A", true)),
            week(2, 2, game("2026-09-21T17:00:00Z", "C", false), game("2026-09-20T17:00:00Z", "B", true)),
            week(3, 1, game("2027-01-10T18:00:00Z", "D", false))))

    private lateinit var activity: MainActivity
    /**
     * Looked up by tag on every use, so it always reads the fragment the activity holds now.
     */
    private val fragment get() = activity.supportFragmentManager.findFragmentByTag("SCOREBOARD_FRAGMENT") as ScoreboardFragment
    private val recycler get() = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerViewScoreboard)
    private val years get() = fragment.view!!.findViewById<AppCompatSpinner>(R.id.spinnerYear)
    private val weeks get() = fragment.view!!.findViewById<AppCompatSpinner>(R.id.spinnerWeek)

    private fun openTab(data: List<Any>) {
        serve(data)
        activity = launchMain()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_scoreboard
        // Waits for the tab's view to be shown, and for rows or the not-found text.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("SCOREBOARD_FRAGMENT")?.view?.isShown == true && (recycler.childCount > 0 || fragment.view!!.findViewById<View>(R.id.tvDataNotFound).isShown) }
    }

    private fun items(spinner: AppCompatSpinner) = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }

    private fun waitForGames(vararg teams: String) {
        // Picks out team names by their shape, texts of at most three characters starting upper
        // case, which leaves out scores, clocks, hosts and day titles.
        waitUntil { fragment.view?.isShown == true && texts(recycler).filter { it.length <= 3 && it.first().isUpperCase() } == teams.toList() }
    }

    @Test
    fun showsTheCurrentWeekByDayAndLoadsTheWeekOrYearPicked() {
        openTab(seasons)
        // C has no clock text, so it shows its start time through DateUtil, in whatever zone the
        // test runs.
        assertEquals(listOf("Sunday, September 20th", "Final", "B", "24◀", "B's host", "10",
            "Monday, September 21st", DateUtil.getDisplayClockFromDate(Date.from(Instant.parse("2026-09-21T17:00:00Z"))), "C", "24", "C's host", "10"), texts(recycler))
        // Years are listed newest first, and the newest is selected.
        assertEquals(listOf("2026", "2025"), items(years))
        assertEquals(0, years.selectedItemPosition)
        assertEquals(listOf("Week 2-1", "Week 2-2", "Week 3-1"), items(weeks))
        // Index 1, Week 2-2, is selected as the current week.
        assertEquals(1, weeks.selectedItemPosition)

        weeks.setSelection(2)
        waitForGames("D")
        // A week pick requests its year, season type and week path.
        assertEquals("scoreboard/year/2026/seasontype/3/week/1", server.requests.last())

        val count = server.requests.size
        fragment.onRefresh()
        waitForRequests(count + 1)
        // Refresh repeats the last request, not the current week's.
        assertEquals("scoreboard/year/2026/seasontype/3/week/1", server.requests.last())

        years.setSelection(1)
        waitForGames("B25")
        // A year pick loads that year's path, and its week list then selects index 1, Week 2-2.
        assertEquals("scoreboard/year/2025", server.requests.last())
        assertEquals(listOf("Week 2-1", "Week 2-2"), items(weeks))
        assertEquals(1, weeks.selectedItemPosition)
    }

    @Test
    fun comingBackRedrawsWithoutLoadingAgain() {
        openTab(seasons)
        val count = server.requests.size
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        navigation.selectedItemId = R.id.navigation_events
        waitForRequests(count + 1)
        navigation.selectedItemId = R.id.navigation_scoreboard
        waitForGames("B", "C")
        // Only the events tab added a request; the scoreboard redraws from the data it already
        // holds.
        assertEquals(count + 1, server.requests.size)
    }

    @Test
    fun theScoreboardOfADay() {
        openTab(seasons)
        // 23:30 UTC on the 13th goes out as the UTC day 20260913.
        fragment.scoreboardPresenter.getScoreboardForDay(Date.from(Instant.parse("2026-09-13T23:30:00Z")))
        waitForGames("A")
        assertEquals("scoreboard/day/20260913", server.requests.last())
    }

    @Test
    fun noGamesShowsTheNotFoundText() {
        openTab(listOf(season(2026, week(2, 1))))
        assertTrue(fragment.view!!.findViewById<View>(R.id.tvDataNotFound).isShown)
    }
}
