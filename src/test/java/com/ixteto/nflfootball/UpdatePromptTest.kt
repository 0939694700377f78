/*
 * Checks the update prompt the main screen builds from the served app version: a forced update, no
 * prompt when current, no prompt after the screen is destroyed, and an optional update. The server
 * answers with the highest code among versions of this package for MOBILE or ALL, which the main
 * screen then acts on.
 */
package com.ixteto.nflfootball

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.ixteto.nflfootball.api.domain.AppVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class UpdatePromptTest : AppTest() {

    /**
     * Builds an app version record; id and code share one number, so a higher number means a newer
     * version.
     */
    private fun version(code: Int, force: Boolean, platform: String = "MOBILE", packageId: String = "com.ixteto.nflfootball") =
        mapOf("id" to code, "platform" to platform, "code" to code, "name" to "Version $code", "message" to "New version",
            "updateUrl" to "https://apps.example/$code", "isForceUpdate" to force, "packageId" to packageId)

    @Test
    fun forcedUpdateOffersOnlyUpdateWhichOpensTheUrlAndCloses() {
        // Another package's and another platform's newer versions are not this app's.
        serve(appVersions = listOf(version(2, true, "ALL"), version(9, true, "WEB"), version(8, true, packageId = "other")))
        val activity = launchMain()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Version 2", shadowOf(dialog).title)
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // A forced update hides the negative button, so Update is the only choice of the two.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertEquals(server.requests.first(), "app-versions/platform/MOBILE?packageId=com.ixteto.nflfootball")

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://apps.example/2", intent.dataString)
        // Opening the url on a forced update also finishes the main screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noDialogWhenUpToDate() {
        // With version 1 as the newest served, the app counts itself current and no dialog may
        // appear.
        serve(appVersions = listOf(version(1, true)))
        launchMain()
        // Waiting for two requests keeps the check from running before the version request has
        // gone out.
        waitForRequests(2)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun noDialogOnceTheScreenIsGone() {
        serve(appVersions = listOf(version(2, true)))
        // The version reply is held back while the screen is paused, stopped and destroyed, then
        // let through, so a reply arriving for a destroyed screen must raise no dialog.
        holdRequests()
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        io.triggerActions()
        idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun optionalUpdateOffersUpdateAndCancel() {
        serve()
        val activity = launchMain()
        // handleGetAppVersion is private, so reflection lets the test hand it a non-forced version
        // directly.
        val handle = MainActivity::class.java.getDeclaredMethod("handleGetAppVersion", AppVersion::class.java)
        handle.isAccessible = true
        // Offered about one time in three.
        var tries = 0
        // Each call offers the prompt by chance, so it is retried up to 60 times; at one in three,
        // 60 misses in a row has a chance of about (2/3)^60, roughly 3 in 100 billion.
        while (ShadowAlertDialog.getLatestAlertDialog() == null && tries++ < 60) {
            handle.invoke(activity, AppVersion(1, "MOBILE", 2, "Version 2", "New version", "https://apps.example/2", false, "p"))
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // In the optional prompt the buttons swap sides: Cancel is positive and Update negative.
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("https://apps.example/2", shadowOf(activity).nextStartedActivity.dataString)
        // Updating from the optional prompt opens the url but leaves the main screen running.
        assertFalse(activity.isFinishing)
    }
}
