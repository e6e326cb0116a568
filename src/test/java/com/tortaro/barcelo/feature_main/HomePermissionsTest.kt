/*
 * Logs in as a user without the requests and transfers permissions. Both are hidden on home and in
 * the drawer, the remaining drawer items appear in a fixed order, and the header shows the user's
 * name. Tapping Losses still opens its screen.
 */
package com.tortaro.barcelo.feature_main

import android.widget.TextView
import androidx.navigation.findNavController
import com.tortaro.barcelo.R
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S3: a user without requests and transfers sees neither on home nor in the drawer; the drawer names the user. */
@RunWith(RobolectricTestRunner::class)
class HomePermissionsTest {
    @Test
    fun homeAndDrawerFollowTheUsersPermissions() {
        // This user's permissions exclude requests and transfers.
        val main = AppDriver.loginToMain("LIMITED", "limited123")
        AppDriver.closeReleaseNotes(main)
        val texts = AppDriver.texts(main).toString()
        for (feature in listOf("Merchandise entries", "Inventories", "Losses")) assertTrue(texts, AppDriver.shows(main, feature))
        for (feature in listOf("Requests", "Transfers")) assertFalse(texts, AppDriver.shows(main, feature))

        val menu = main.binding.navView.menu
        // Only visible drawer items are kept, in menu order, so hidden items and order both affect
        // the comparison.
        val visible = (0 until menu.size()).filter { menu.getItem(it).isVisible }.map { menu.getItem(it).title.toString() }
        // The email list title comes from a resource, while the other entries are literal English
        // text.
        assertEquals(listOf("Home", "Merchandise entries", "Losses", "Inventories", main.getString(R.string.title_email_list), "User data", "Settings", "About", "Log out"), visible)
        val header = main.binding.navView.getHeaderView(0).findViewById<TextView>(R.id.textview_user_nav)
        assertEquals("Luis Martin Ruiz", header.text.toString())

        AppDriver.click(main, "Losses")
        AppDriver.idle(500)
        // Tapping Losses must land on the losses start destination.
        assertEquals(R.id.nav_init_losses_fragment, main.findNavController(R.id.main_content).currentDestination?.id)
    }
}
