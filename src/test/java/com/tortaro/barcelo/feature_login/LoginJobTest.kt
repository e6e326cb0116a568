/*
 * Drives LoginActivity end to end. It checks the refusal dialogs, that saved credentials sign in
 * on the next launch, and that an already stored configuration goes straight to MainActivity. Each
 * refusal dialog is dismissed with Accept before the next attempt.
 */
package com.tortaro.barcelo.feature_login

import android.app.Activity
import com.tortaro.barcelo.R
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S1: the login screen's refusals and the stored configuration. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    @Test
    fun refusedLoginsShowTheirMessages() {
        val login = AppDriver.launchLogin()
        AppDriver.waitUntil(5_000) { AppDriver.shows(login, "Log in") }
        // Logging in with nothing typed must ask for the user name first.
        AppDriver.click(login, "Log in")
        assertTrue(AppDriver.texts(login).toString(), AppDriver.waitUntil(5_000) { AppDriver.shows(login, "Enter your user name") })
        AppDriver.click(login, "Accept")
        // Each case pairs a user and password with the dialog text they must produce.
        for ((user, password, message) in listOf(
            Triple("ADMIN", "", "Enter your password"),
            Triple("ADMIN", "wrong", "Wrong user or password"),
            Triple("BLOCKED", "blocked123", "User blocked"),
            Triple("EXPIRED", "expired123", "Your password has expired")
        )) {
            AppDriver.submitLogin(login, user, password)
            assertTrue(message + AppDriver.texts(login), AppDriver.waitUntil(8_000) { AppDriver.shows(login, message) })
            AppDriver.click(login, "Accept")
            // Accept must close the dialog straight away, so this check does not wait.
            assertFalse(AppDriver.shows(login, message))
        }
        // None of the refused attempts may start another activity.
        assertEquals(null, AppDriver.nextStartedActivity())
    }

    @Test
    fun savedCredentialsSignInAtTheNextStart() {
        val login = AppDriver.launchLogin()
        AppDriver.waitUntil(5_000) { AppDriver.shows(login, login.getString(R.string.login_button)) }
        // Switch 0 is the "Save credentials" option.
        AppDriver.toggle(login)                                   // "Save credentials"
        AppDriver.submitLogin(login, "ADMIN", "admin123")
        // the login goes on to the configuration screen or home
        fun signedIn(activity: Activity) = AppDriver.waitUntil(15_000) {
            AppDriver.nextStartedActivity() != null || AppDriver.shows(activity, activity.getString(R.string.button_save_changes)) }
        assertTrue(AppDriver.texts(login).toString(), signedIn(login))
        val again = AppDriver.launchLogin()                       // nothing typed: the saved credential signs in
        assertTrue(AppDriver.texts(again).toString(), signedIn(again))
    }

    @Test
    fun storedConfigurationLeadsStraightToHome() {
        // Gets through a first login and configuration, so a stored configuration exists.
        AppDriver.loginToMain()
        val login = AppDriver.launchLogin()
        AppDriver.submitLogin(login, "ADMIN", "admin123")
        var next: android.content.Intent? = null
        assertTrue(AppDriver.waitUntil(15_000) { next = AppDriver.nextStartedActivity(); next != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // With a configuration stored, the configuration screen is skipped.
        assertFalse(AppDriver.shows(login, "Save changes"))
    }
}
