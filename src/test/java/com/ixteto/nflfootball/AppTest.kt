/*
 * Base for the Robolectric tests. serve writes seasons, standings and app versions into one JSON
 * file, starts ApiServer on it and sets api.base.url, which ApiClient reads each time it creates a
 * service, so serve must run before launchMain. The top-level builders make the maps that file
 * holds. Answers arrive asynchronously, so tests drive the main looper with idle, waitUntil and
 * waitForRequests. After each test the server stops and the RxJava hooks are reset.
 */
package com.ixteto.nflfootball

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Runs the app against the stand-in API server with data that the test writes.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: ApiServer

    fun serve(seasons: List<Any> = listOf(), standings: List<Any> = listOf(), appVersions: List<Any> = listOf()) {
        val file = File.createTempFile("data", ".json")
        file.writeText(Gson().toJson(mapOf("seasons" to seasons, "standings" to standings, "appVersions" to appVersions)))
        server = ApiServer(file).start()
        // This has to be set before the app creates its services, or they would point at the
        // default base url.
        System.setProperty("api.base.url", server.baseUrl)
    }

    // After holdRequests, the app's requests wait until io.triggerActions().
    val io = TestScheduler()

    /**
     * Call it before launchMain, so that even the first requests are held.
     */
    fun holdRequests() = RxJavaPlugins.setIoSchedulerHandler { io }

    @After
    fun stopServer() {
        // A test that never called serve leaves server uninitialised; the check avoids an
        // exception there.
        if (::server.isInitialized) server.stop()
        // Undoes holdRequests, so the next test's requests run on the real io scheduler again.
        RxJavaPlugins.reset()
    }

    fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Advances the main looper's clock by millis and runs whatever has come due; the default is 20
     * ms.
     */
    fun idle(millis: Long = 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails the test with "timed out" after 10 s instead of letting it hang.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // The sleep lets the server and io threads move on, and idle then runs the work they
            // posted to the main looper.
            Thread.sleep(20)
            idle()
        }
    }

    // Waits until the server has answered count requests and their answers have been shown.
    fun waitForRequests(count: Int) {
        waitUntil { server.requests.size >= count }
        // Ten rounds of 20 ms sleep and idle give an answer time to be parsed and shown after the
        // server has counted its request.
        repeat(10) { Thread.sleep(20); idle() }
    }

    // The texts shown under a view, in layout order.
    fun texts(view: View): List<String> = when {
        // A hidden view adds nothing, and neither does anything under it.
        !view.isShown -> listOf()
        // A TextView counts even when blank, so empty texts appear in the list as "".
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }
}

/**
 * Truncated to whole seconds, so start.toString() has no fraction and parses with
 * ApiClient.DATE_FORMAT.
 */
val NOW: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)

/**
 * The record is derived from the name, e.g. team("Chiefs") has the record "Chiefs record".
 */
fun team(name: String, score: Int? = null, winner: Boolean? = null, lines: List<Int> = listOf(), rank: Int? = null) =
    mapOf("fullName" to name, "record" to "$name record", "score" to score, "winner" to winner, "lineScores" to lines, "rank" to rank)

/**
 * By default the platform is ALL, the type is URL and src is built from the id.
 */
fun link(id: Long, platform: String = "ALL", src: String = "https://streams.example/$id", external: Boolean = false) =
    mapOf("id" to id, "name" to "Link $id", "src" to src, "platform" to platform, "type" to "URL", "isExternal" to external)

/**
 * Builds an event as the server stores it: its links beside an eventDTO that holds the start text,
 * clock, network and both teams.
 */
fun event(start: Instant, away: Any, home: Any, clock: String = "", network: String? = null, links: List<Any> = listOf()) =
    mapOf("links" to links, "eventDTO" to mapOf("startDate" to start.toString(), "displayClock" to clock, "network" to network, "away" to away, "home" to home))

/**
 * The name encodes type and number, e.g. week(2, 1) is named "Week 2-1", the text the week spinner
 * shows.
 */
fun week(type: Int, number: Int, vararg events: Any) = mapOf("seasonType" to type, "week" to number, "name" to "Week $type-$number", "events" to events.toList())

/**
 * The weeks are kept in the order they are given.
 */
fun season(year: Int, vararg weeks: Any) = mapOf("year" to year, "weeks" to weeks.toList())
