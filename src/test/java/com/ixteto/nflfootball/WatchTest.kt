/*
 * Checks watching a game: the watch buttons of an event open in-app links in the live screen and
 * external links in the browser, each url tagged with my_app=true, and the live screen shows the
 * title and url it is given.
 */
package com.ixteto.nflfootball

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import com.google.android.flexbox.FlexboxLayout
import com.ixteto.nflfootball.api.domain.Link
import com.ixteto.nflfootball.ui.live.LiveActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class WatchTest : AppTest() {

    @Test
    fun aLinkOpensInTheLiveScreenAndAnExternalOneInTheBrowser() {
        // One game that started an hour before NOW, with two links: a stream and one marked
        // external whose url already has a query.
        serve(listOf(season(2026, week(2, 1, event(NOW.minus(Duration.ofHours(1)), team("Chiefs"), team("Broncos"),
            links = listOf(link(1, src = "https://streams.example/1"), link(2, src = "https://radio.example/2?x=1", external = true)))))))
        val activity = launchMain()
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerViewEvent)
        waitUntil { recycler.childCount > 0 }
        val buttons = recycler.getChildAt(0).findViewById<FlexboxLayout>(R.id.llBtnWatch)

        buttons.getChildAt(0).performClick()
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(LiveActivity::class.java.name, live.component!!.className)
        // The link reaches the live screen with my_app=true added as the url's first query; the
        // title joins the two teams with @.
        assertEquals("https://streams.example/1?my_app=true", (live.getSerializableExtra("link") as Link).src)
        assertEquals("Chiefs @ Broncos", live.getStringExtra("title"))

        buttons.getChildAt(1).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // An external link goes to the browser, and since its url already has a query, my_app=true
        // is appended with &.
        assertEquals("https://radio.example/2?x=1&my_app=true", browser.dataString)
    }

    @Test
    fun theLiveScreenShowsTheTitleAndPlaysTheLink() {
        val intent = Intent().putExtra("link", Link(1, "Link 1", "https://streams.example/1?my_app=true", "ALL", "URL", false))
            .putExtra("title", "Chiefs @ Broncos")
        // Started directly with the extras a watch button sends, the live screen titles its bar
        // and loads the link's url in its web view.
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().get()
        assertEquals("Chiefs @ Broncos", activity.supportActionBar!!.title)
        assertEquals("https://streams.example/1?my_app=true", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
