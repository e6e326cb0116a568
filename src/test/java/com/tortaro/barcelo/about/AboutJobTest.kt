/*
 * Drives the About screen and the "what's new" dialog through MainActivity. The stored last
 * version decides whether the dialog appears on start. It is checked on three starts: one that
 * lists notes, one after a simulated update, and one that follows it.
 */
package com.tortaro.barcelo.about

import com.tortaro.barcelo.R
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.about.AboutBStoresVersion
import com.tortaro.barcelo.testing.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** S6: About lists every version's notes; the "what's new" dialog shows once after an update. */
@RunWith(RobolectricTestRunner::class)
class AboutJobTest {
    @Test
    fun aboutListsTheNotesAndWhatsNewShowsOncePerVersion() {
        val main = AppDriver.loginToMain()
        // Opens About from the drawer menu item directly, without tapping the drawer open.
        main.binding.navView.menu.performIdentifierAction(R.id.nav_option_about, 0)
        // On failure, the assertion message lists every text on screen.
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil(5_000) {
            AppDriver.shows(main, "v1.7.3") && AppDriver.shows(main, "Inventarios: destinatarios de correo por conteo.")
        })

        // the device last ran v1.7.3: this build's notes show once
        val db = BarceloDatabase.getInstance(main)!!
        // Room must not run on the main thread, so the reset and insert happen on a joined thread
        // before the next activity is built. Storing "v1.7.3" makes the build's "v1.7.4" look
        // newly installed.
        Thread { db.clearAllTables(); runBlocking { db.aboutBStoresDAO().insertAboutBStoresVersion(AboutBStoresVersion(lastVersion = "v1.7.3")) } }
            .apply { start(); join() }
        val updated = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(AppDriver.texts(updated).toString(), AppDriver.waitUntil(5_000) { AppDriver.shows(updated, "Changes in version v1.7.4") })
        // Accept must close the dialog at once; the next line checks without waiting.
        AppDriver.click(updated, "Accept")
        assertFalse(AppDriver.shows(updated, "Changes in version"))

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The condition is never true, so this simply waits out the full period and gives a dialog
        // time to appear before asserting that none did.
        AppDriver.waitUntil(2_000) { false }
        assertFalse(AppDriver.texts(again).toString(), AppDriver.shows(again, "Changes in version"))
    }
}
