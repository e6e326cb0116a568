/*
 * Starts the test server and LoginActivity, waits for any text, then checks that the user and
 * password fields are shown.
 */
package com.tortaro.barcelo.feature_login

import com.tortaro.barcelo.feature_login.presentation.LoginActivity
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginStartTest {
    @Test
    fun loginActivityStartsAndShowsTheLoginScreen() {
        // Started before the activity is built, so the screen's first requests find a server.
        AppDriver.startServer()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(AppDriver.waitUntil(5_000) { AppDriver.texts(activity).isNotEmpty() })
        val texts = AppDriver.texts(activity)
        assertTrue(texts.toString(), AppDriver.shows(activity, "user"))
        assertTrue(texts.toString(), AppDriver.shows(activity, "password"))
    }
}
