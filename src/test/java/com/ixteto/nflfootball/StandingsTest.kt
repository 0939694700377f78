/*
 * Drives the standings tab against served standings and checks the filter spinners, the rows shown
 * and the query each choice sends. The helpers look up the fragment by its tag on every call, so
 * they always read its current view and spinners.
 */
package com.ixteto.nflfootball

import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixteto.nflfootball.ui.standings.StandingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StandingsTest : AppTest() {

    /**
     * Builds one standings record as the server data holds it: each named conference maps to a
     * single team called after it, with 9 wins, 4 losses and 1 game behind.
     */
    private fun standing(year: Int, group: String, seasonType: String, vararg conferences: String) =
        mapOf("year" to year, "group" to group, "seasonType" to seasonType, "teamMap" to conferences.associateWith {
            listOf(mapOf("fullName" to "$it team", "win" to "9", "lose" to "4", "gb" to "1"))
        })

    private lateinit var activity: MainActivity
    private val fragment get() = activity.supportFragmentManager.findFragmentByTag("STANDINGS_FRAGMENT") as StandingsFragment
    private fun spinner(id: Int) = fragment.view!!.findViewById<AppCompatSpinner>(id)
    /**
     * Reads a spinner's choices as text, in adapter order.
     */
    private fun items(id: Int) = spinner(id).adapter.let { adapter -> (0 until adapter.count).map { adapter.getItem(it).toString() } }

    private fun waitForStandings(vararg texts: String) {
        // Each conference shows as its name, the W, L and GB headings, then its team's row, so the
        // expected texts must match the recycler's texts in that exact order.
        waitUntil { texts(fragment.view!!.findViewById<RecyclerView>(R.id.recyclerViewStandings)) == texts.toList() }
    }

    @Test
    fun showsTheStandingsAndReloadsWithTheChoices() {
        serve(standings = listOf(standing(2026, "Conference", "Regular Season", "AFC", "NFC"),
            standing(2026, "Division", "Regular Season", "AFC West"),
            standing(2026, "Conference", "Postseason", "NFC"),
            standing(2025, "Conference", "Regular Season", "NFC")))
        activity = launchMain()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_standings
        waitUntil { activity.supportFragmentManager.findFragmentByTag("STANDINGS_FRAGMENT")?.view?.isShown == true }
        // With no choice made, the newest year 2026, its first group Conference and its first
        // season type Regular Season are shown, so both 2026 conference tables appear.
        waitForStandings("AFC", "W", "L", "GB", "AFC team", "9", "4", "1", "NFC", "W", "L", "GB", "NFC team", "9", "4", "1")
        assertEquals(listOf("2026", "2025"), items(R.id.spinnerYear))
        // Groups and season types come only from 2026's records, in the order they first appear;
        // 2025's record adds nothing here.
        assertEquals(listOf("Conference", "Division"), items(R.id.spinnerGroup))
        assertEquals(listOf("Regular Season", "Postseason"), items(R.id.spinnerSeasonType))

        spinner(R.id.spinnerGroup).setSelection(1)
        waitForStandings("AFC West", "W", "L", "GB", "AFC West team", "9", "4", "1")
        // Only the changed choice goes into the query; the year is left out.
        assertEquals("standings?group=Division", server.requests.last())

        // Nothing for the division in the postseason.
        spinner(R.id.spinnerSeasonType).setSelection(1)
        // Division with Postseason matches no record, so the team map comes back empty and the
        // not-found text shows.
        waitUntil { fragment.view!!.findViewById<View>(R.id.tvDataNotFound).isShown }
        assertEquals("standings?group=Division&seasonType=Postseason", server.requests.last())

        // The default group is sent as null.
        spinner(R.id.spinnerGroup).setSelection(0)
        waitForStandings("NFC", "W", "L", "GB", "NFC team", "9", "4", "1")
        assertEquals("standings?seasonType=Postseason", server.requests.last())

        val count = server.requests.size
        // A refresh sends exactly one more request with the same query, and the NFC postseason
        // data hides the not-found text again.
        fragment.onRefresh()
        waitUntil { server.requests.size == count + 1 }
        assertEquals("standings?seasonType=Postseason", server.requests.last())
        assertTrue(fragment.view!!.findViewById<View>(R.id.tvDataNotFound).visibility == View.GONE)
    }
}
