/*
 * Opens log out from the drawer twice. Cancel keeps MainActivity at home and starts nothing.
 * Accept starts LoginActivity, finishes MainActivity and clears the login flag.
 */
package com.tortaro.barcelo.feature_main

import androidx.navigation.findNavController
import com.tortaro.barcelo.R
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_login.presentation.LoginActivity
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S5: log out asks first; cancel returns home, accept opens the login screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun logoutAsksThenReturnsToLogin() {
        val main = AppDriver.loginToMain()
        AppDriver.closeReleaseNotes(main)
        main.binding.navView.menu.performIdentifierAction(R.id.nav_logout, 0)
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil(5_000) { AppDriver.shows(main, "Do you want to log out?") })
        AppDriver.click(main, "Cancel")
        // Gives the dialog time to close before the destination is read.
        AppDriver.idle(300)
        assertEquals(R.id.nav_home, main.findNavController(R.id.main_content).currentDestination?.id)
        // Cancelling starts no activity.
        assertEquals(null, AppDriver.nextStartedActivity())

        main.binding.navView.menu.performIdentifierAction(R.id.nav_logout, 0)
        assertTrue(AppDriver.waitUntil(5_000) { AppDriver.shows(main, "Do you want to log out?") })
        AppDriver.click(main, "Accept")
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStartedActivity()?.component?.className)
        // Accepting also finishes MainActivity and marks the user as logged out.
        assertTrue(main.isFinishing)
        assertFalse(UserProperties.isUserLoginActive)
    }
}
