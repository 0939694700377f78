/*
 * Checks the events tab against served data. rows waits until the list has children or the
 * not-found text shows, and row scrolls a position into view before reading its holder. The first
 * test serves a live game, a coming game and a finished game, and expects only the two not yet
 * over, with the live game's quarter scores, rank and only its ALL and MOBILE links. The other
 * tests check the not-found text with a reload on refresh, and the winner marking of a finished
 * game handed straight to the adapter.
 */
package com.ixteto.nflfootball

import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.GsonBuilder
import com.ixteto.nflfootball.adapter.EventRecyclerViewAdapter
import com.ixteto.nflfootball.adapter.EventRecyclerViewAdapter.EventViewHolder
import com.ixteto.nflfootball.api.ApiClient
import com.ixteto.nflfootball.api.domain.ESPNEvent
import com.ixteto.nflfootball.ui.event.EventFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Duration

class EventsTest : AppTest() {

    private fun rows(activity: MainActivity): RecyclerView {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerViewEvent)
        // Either outcome ends the wait, so an empty answer does not time out.
        waitUntil { recycler.childCount > 0 || activity.findViewById<View>(R.id.tvDataNotFound).isShown }
        return recycler
    }

    private fun row(recycler: RecyclerView, position: Int): EventViewHolder {
        // The holder exists only once its row is laid out, so the test scrolls first and then
        // waits.
        recycler.scrollToPosition(position)
        waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position) as EventViewHolder
    }

    @Test
    fun showsTheGamesNotOverWithTheirLinks() {
        val live = event(NOW.minus(Duration.ofHours(1)),
            team("Chiefs", 20, null, listOf(7, 3, 7, 0, 3), rank = 3), team("Broncos", 17, null, listOf(3, 7, 0, 7, 0)),
            "OT 2:00", "PRIME",
            listOf(link(13, "DESKTOP"), link(12, "ALL"), link(11, "MOBILE"), link(14, "WEB")))
        val coming = event(NOW.plus(Duration.ofDays(1)), team("Lions"), team("Vikings"), "Sun 1:00 PM")
        val over = event(NOW.minus(Duration.ofDays(1)), team("Bills", 31, true), team("Jets", 10, false), "Final")
        serve(listOf(season(2026, week(2, 1, coming, over, live))))
        val recycler = rows(launchMain())
        // The game that ended a day ago is left out, giving 2 rows from 3 served games.
        assertEquals(2, recycler.adapter!!.itemCount)

        val first = row(recycler, 0)
        // The live game comes first although it was served last, and its clock text gains " | Live
        // now".
        assertEquals("OT 2:00 | Live now", first.tvDisplayClock.text)
        assertEquals("PRIME", first.tvHeaderTotal.text)
        // Five line scores give the titles 1 to 4, then OT for the fifth.
        assertEquals(listOf("1", "2", "3", "4", "OT"), texts(first.llLinescoresTitle))
        assertEquals(listOf("7", "3", "7", "0", "3"), texts(first.llLinescoresAway))
        assertEquals(listOf("Chiefs", "#3", "Chiefs record", "20"),
            listOf(first.tvNameAway.text, first.tvRankAway.text, first.tvRecordAway.text, first.tvTotalAway.text).map { it.toString() })
        assertEquals(View.GONE, first.tvRankHome.visibility)
        assertEquals("Watch", first.tvHeaderWatch.text)
        // Of four links, only MOBILE 11 and ALL 12 become buttons, and Link 11 comes before Link
        // 12 although 12 was served first.
        assertEquals(listOf("Link 11", "Link 12"), texts(first.llBtnWatch))

        val second = row(recycler, 1)
        assertEquals("Sun 1:00 PM", second.tvDisplayClock.text)
        // Without a network, the total column's header shows T.
        assertEquals("T", second.tvHeaderTotal.text)
        // With no line scores, the quarter titles are hidden but keep their space.
        assertEquals(View.INVISIBLE, second.llLinescoresTitle.visibility)
        // With no links, the watch header reads as updating and the button row is removed.
        assertEquals("Links are updating…", second.tvHeaderWatch.text)
        assertEquals(View.GONE, second.llBtnWatch.visibility)
    }

    @Test
    fun noEventsShowsTheNotFoundTextAndRefreshReloads() {
        serve(listOf(season(2026, week(2, 1))))
        val activity = launchMain()
        rows(activity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvDataNotFound).visibility)

        (activity.supportFragmentManager.findFragmentByTag("EVENT_FRAGMENT") as EventFragment).onRefresh()
        // Two events requests: one at launch and one from onRefresh.
        waitUntil { server.requests.count { it == "events" } == 2 }
    }

    @Test
    fun theWinnerIsMarked() {
        // The server sends no finished game, so the list is handed one directly.
        serve(listOf(season(2026, week(2, 1, event(NOW.plus(Duration.ofDays(1)), team("Lions"), team("Vikings"))))))
        val activity = launchMain()
        val recycler = rows(activity)
        val adapter = recycler.adapter as EventRecyclerViewAdapter
        // Round-tripping the map through Gson with the app's date format turns it into a real
        // ESPNEvent.
        val gson = GsonBuilder().setDateFormat(ApiClient.DATE_FORMAT).create()
        val finished = gson.fromJson(gson.toJson(event(NOW.minus(Duration.ofHours(4)), team("Bills", 31, false), team("Jets", 34, true), "Final")),
            ESPNEvent::class.java)
        // setEvents replaces the adapter's list in place of a server answer.
        adapter.setEvents(listOf(finished))
        // Waits until the row is rebound, since it showed Lions before.
        waitUntil { row(recycler, 0).tvNameAway.text == "Bills" }

        val row = row(recycler, 0)
        assertEquals("31", row.tvTotalAway.text)
        // The loser's 31 stays bare, and only the winner's 34 gets the marker.
        assertEquals("34◀", row.tvTotalHome.text)
        assertEquals(activity.getColor(R.color.colorPrimaryText), row.tvNameHome.currentTextColor)
        assertEquals(activity.getColor(R.color.colorGrey), row.tvNameAway.currentTextColor)
    }
}
