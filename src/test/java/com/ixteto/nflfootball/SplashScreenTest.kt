/*
 * Checks the splash screen: a toast shows on the first launch only, and once the ad fails the
 * splash starts the main screen and finishes itself.
 */
package com.ixteto.nflfootball

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SplashScreenTest : AppTest() {

    @Test
    fun toastOnlyOnFirstLaunchAndMainOpensWhenTheAdFails() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(1, ShadowToast.shownToastCount())

        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // A second launch in the same test leaves the toast count at one, so this launch showed no
        // toast.
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
