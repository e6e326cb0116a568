/*
 * Logs in through to MainActivity, has the stub server expire the tokens, then opens user info
 * from the navigation menu. In the first round the profile email appears, tokenSession has changed
 * and no expiry message shows. In the second round refresh tokens are revoked as well, so the
 * expiry dialog appears. Accepting it starts LoginActivity, finishes MainActivity and clears
 * isUserLoginActive.
 */
package com.tortaro.barcelo.service

import com.tortaro.barcelo.R
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_login.presentation.LoginActivity
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S4: a refused access token is refreshed and the call retried; a refused refresh ends the session. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    @Test
    fun expiredTokenIsRefreshedAndARefusedRefreshReturnsToLogin() {
        val main = AppDriver.loginToMain()
        AppDriver.closeReleaseNotes(main)
        AppDriver.server.expireTokens()
        // The token is read after expiry but before the call, so a different value afterwards
        // proves a refresh happened.
        val oldToken = UserProperties.tokenSession
        main.binding.navView.menu.performIdentifierAction(R.id.nav_user_info, 0)
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil(10_000) { AppDriver.shows(main, "ana.garcia@hotel.example") })
        assertNotEquals(oldToken, UserProperties.tokenSession)
        assertFalse(AppDriver.shows(main, "Your session has expired"))

        main.goHome()
        AppDriver.server.expireTokens()
        // Expiring alone would just be refreshed as in the first round, so revoking is what ends
        // the session.
        AppDriver.server.revokeRefreshTokens()
        main.binding.navView.menu.performIdentifierAction(R.id.nav_user_info, 0)
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil(10_000) { AppDriver.shows(main, "Your session has expired") })
        AppDriver.viewById(main, R.id.button_accept_dialog_confirmation)!!.performClick()
        AppDriver.idle()
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStartedActivity()?.component?.className)
        assertTrue(main.isFinishing)
        assertFalse(UserProperties.isUserLoginActive)
    }
}
