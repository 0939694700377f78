package com.ixteto.nflfootball

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

/**
 * The start, with Robolectric as the app's host: `mvn -q test -Dtest=AppStart`, with the sample
 * data or `-Dapi.data=<file>`. Starts the stand-in API server, points the app at it, launches the
 * splash screen, follows it to the activity it starts, waits until the events are shown, prints
 * the screen's texts top to bottom and saves it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
class AppStart {

    @Test
    fun start() {
        // api.data names the JSON data file; the default path is relative to the working
        // directory.
        val server = ApiServer(File(System.getProperty("api.data") ?: "stubs/server/sample-data.json")).start()
        // Set before any activity starts, since ApiClient reads it each time a service is created.
        System.setProperty("api.base.url", server.baseUrl)
        try {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            // Runs the splash screen's pending main-thread work, so it asks to start its next
            // activity.
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric records the next activity's intent without starting it, so the activity
            // is built here from that intent.
            val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

            val root = activity.window.decorView
            val events = root.findViewById<RecyclerView>(R.id.recyclerViewEvent)
            val notFound = root.findViewById<View>(R.id.tvDataNotFound)
            // Requests run on real threads, so this loop sleeps and advances the main looper for
            // up to 20 s.
            val deadline = System.currentTimeMillis() + 20_000
            // Stops once rows exist or the not-found text shows; either one means the answer
            // arrived.
            while ((events.adapter?.itemCount ?: 0) == 0 && !notFound.isShown && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            // One more second of main-thread time lets the answer finish laying out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            println("== ${activity.javaClass.simpleName} (${server.requests.size} requests to the API at ${server.baseUrl})")
            // Sorting by top, then by left, prints the lines in reading order.
            texts(root).sortedWith(compareBy({ it.first }, { it.second })).forEach { println(it.third) }
            // A dialog has its own window, so its texts are printed apart, and only while it
            // shows.
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let {
                println("== dialog")
                texts(it.window!!.decorView).sortedWith(compareBy({ it.first }, { it.second })).forEach { println(it.third) }
            }

            // The root must be laid out, because createBitmap throws on a zero width or height.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== saved target/app-start.png")
        } finally {
            // Stops the server even when a step above throws.
            server.stop()
        }
    }

    // Each shown text with its place on the screen (top, left).
    private fun texts(view: View): List<Triple<Int, Int, String>> {
        // A hidden view is skipped along with everything under it.
        if (!view.isShown) return emptyList()
        if (view is TextView && view.text.isNotBlank()) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // getLocationOnScreen fills x, then y; y goes first in the triple so sorting is by
            // row.
            return listOf(Triple(location[1], location[0], view.text.toString()))
        }
        return if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }
}
