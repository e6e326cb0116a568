/*
 * Changes the centre from the drawer's settings and checks what a save does. A name not in the
 * centre list starts nothing. A listed name restarts MainActivity and stores the new centre code
 * both in UserProperties and in the database.
 */
package com.tortaro.barcelo.feature_configuration

import com.tortaro.barcelo.R
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S2: the settings opened from the drawer show the stored configuration and save a new centre. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationJobTest {
    @Test
    fun drawerSettingsChangeTheCentreAndRestartHome() {
        val main = AppDriver.loginToMain()
        // The release-notes dialog would otherwise cover the settings screen.
        AppDriver.closeReleaseNotes(main)
        main.binding.navView.menu.performIdentifierAction(R.id.nav_option_setting, 0)
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil(10_000) {
            AppDriver.shows(main, "Save changes") && AppDriver.shows(main, "Barcelo Santa Ponsa")
        })
        // Field 0 takes the centre name; this one is in no centre list, so the save must be
        // refused.
        AppDriver.type(main, 0, "Barcelo Nowhere")
        AppDriver.click(main, "Save changes")
        AppDriver.idle(1_000)
        // A refused save starts no activity.
        assertEquals(null, AppDriver.nextStartedActivity())

        AppDriver.type(main, 0, "Barcelo Malaga")
        AppDriver.click(main, "Save changes")
        var next: android.content.Intent? = null
        // Keeps the started intent so the next line can check which activity it targets.
        assertTrue(AppDriver.waitUntil(10_000) { next = AppDriver.nextStartedActivity(); next != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The second centre's code must be held in memory and in the stored configuration alike.
        assertEquals("H002", UserProperties.codeCenter)
        var stored: String? = null
        // Reads on a joined thread because Room refuses the main thread.
        Thread { stored = BarceloDatabase.getInstance(main)!!.configurationDao().getSingleConfigStored().codeHotel }
            .apply { start(); join() }
        assertEquals("H002", stored)
    }
}
