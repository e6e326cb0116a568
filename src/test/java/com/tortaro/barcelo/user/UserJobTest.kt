package com.tortaro.barcelo.user

import com.tortaro.barcelo.R
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * S7: the drawer's user data shows what the server holds for the user, with the new-user button.
 * (The new-user form itself is covered by NewUserFormRulesTest: the screen it opens inside this
 * fragment's Compose NavHost is not laid out under Robolectric, see the shellrun report.)
 */
@RunWith(RobolectricTestRunner::class)
class UserJobTest {
    @Test
    fun userDataShowsTheServersRecord() {
        val main = AppDriver.loginToMain()
        AppDriver.closeReleaseNotes(main)
        main.binding.navView.menu.performIdentifierAction(R.id.nav_user_info, 0)
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil(10_000) {
            AppDriver.shows(main, "Garcia Lopez") && AppDriver.shows(main, "ana.garcia@hotel.example")
        })
        for (value in listOf("CC-H001-ADM", "100001", "Responsable de compras", "Label new user"))
            assertTrue(AppDriver.texts(main).toString(), AppDriver.shows(main, value))
    }
}
