/*
 * Checks the main screen's navigation. Back steps through the tabs shown before and then finishes
 * the activity. A tab left while its request was held loads again when reopened. Each drawer item
 * starts a view intent to its REDIRECT_MAP address and closes the drawer, and the banner carries
 * the app's ad unit id. The getters look up the activity's views on every use, so they follow
 * fragment swaps.
 */
package com.ixteto.nflfootball

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.widget.LinearLayout
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.ixteto.nflfootball.api.ApiConstant
import com.ixteto.nflfootball.ui.event.EventFragment
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardFragment
import com.ixteto.nflfootball.ui.standings.StandingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class MainScreenTest : AppTest() {

    private lateinit var activity: MainActivity
    private val navigation get() = activity.findViewById<BottomNavigationView>(R.id.navigation)
    private val drawer get() = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
    /**
     * Whichever fragment sits in the container now, looked up again on each access.
     */
    private val shown get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    // The drawer slides closed as it is drawn.
    private fun waitUntilDrawerClosed() = waitUntil {
        // A 1x1 bitmap is enough to make the whole window draw once per round.
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        !drawer.isDrawerOpen(GravityCompat.START)
    }

    /**
     * Selects a tab as a tap would, then idles so the fragment transaction runs.
     */
    private fun open(itemId: Int) {
        navigation.selectedItemId = itemId
        idle()
    }

    @Test
    fun backReturnsToTheTabShownBeforeThenLeaves() {
        serve()
        activity = launchMain()
        open(R.id.navigation_scoreboard)
        // Kept so the test can check that back returns this same instance.
        val scoreboard = shown
        open(R.id.navigation_standings)
        assertTrue(shown is StandingsFragment)

        activity.onBackPressed()
        idle()
        // assertSame shows that the earlier scoreboard fragment came back rather than a new one.
        assertSame(scoreboard, shown)
        assertTrue(shown is ScoreboardFragment)
        assertEquals(R.id.navigation_scoreboard, navigation.selectedItemId)

        // An open drawer closes first.
        drawer.openDrawer(GravityCompat.START, false)
        activity.onBackPressed()
        waitUntilDrawerClosed()
        assertSame(scoreboard, shown)

        // The tab history ends at events, the tab shown at launch.
        activity.onBackPressed()
        idle()
        assertTrue(shown is EventFragment)
        assertEquals(R.id.navigation_events, navigation.selectedItemId)
        assertFalse(activity.isFinishing)

        // Back on events, with no earlier tab left, finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTabLeftWhileLoadingLoadsAgainWhenShown() {
        serve(listOf(season(2026, week(2, 1, event(NOW, team("Chiefs"), team("Broncos"))))), listOf(mapOf("year" to 2026,
            "group" to "Conference", "seasonType" to "Regular Season", "teamMap" to mapOf("AFC" to listOf(mapOf("fullName" to "Chiefs"))))))
        // Set before launch so that every tab's request queues on io.
        holdRequests()
        activity = launchMain()
        open(R.id.navigation_scoreboard)
        open(R.id.navigation_standings)
        open(R.id.navigation_events)
        // The scoreboard and the standings are answered once their screens are gone.
        io.triggerActions()
        idle()
        // Each reopened tab must make a new request, released by triggerActions, and show Chiefs
        // from its answer.
        listOf(R.id.navigation_scoreboard, R.id.navigation_standings).forEach {
            open(it)
            io.triggerActions()
            waitUntil { texts(shown!!.view!!).contains("Chiefs") }
        }
        // No presenter failed on a screen that was gone.
        assertEquals(listOf<String>(), ShadowLog.getLogs().filter { it.tag.endsWith("PresenterImpl") }.map { it.tag })
    }

    @Test
    fun drawerItemsOpenTheirPagesAndCloseTheDrawer() {
        serve()
        activity = launchMain()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Each drawer item is paired with its key in ApiConstant.REDIRECT_MAP.
        mapOf(R.id.nav_more_apps to "moreApps", R.id.nav_homepage to "homepage", R.id.nav_facebook to "facebookGroup",
            R.id.nav_donate to "donate", R.id.nav_privacy_policy to "privacyPolicy").forEach { (itemId, key) ->
            drawer.openDrawer(GravityCompat.START, false)
            menu.performIdentifierAction(itemId, 0)
            // nextStartedActivity takes the intent off the queue, so each round sees only the
            // intent its own item started.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(ApiConstant.REDIRECT_MAP[key], intent.dataString)
            // The drawer must be closed before the next round opens it again.
            waitUntilDrawerClosed()
        }
    }

    @Test
    fun theBannerIsOnTheMainScreen() {
        serve()
        activity = launchMain()
        // The banner is the first child of llBannerAds.
        val banner = activity.findViewById<LinearLayout>(R.id.llBannerAds).getChildAt(0) as PublisherAdView
        assertEquals(activity.getString(R.string.banner_app), banner.adUnitId)
    }
}
