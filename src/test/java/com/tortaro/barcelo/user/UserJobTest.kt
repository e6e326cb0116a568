/*
 * Runs the user screens end to end through AppDriver on a full Robolectric login. It opens the
 * user data entry from the drawer, waits for the server's record to appear and checks the
 * remaining values. It then opens the new-user form and submits it empty to count the
 * required-field messages. Finally it fills the form, accepts the confirmation and waits for the
 * request number.
 */
package com.tortaro.barcelo.user

import com.tortaro.barcelo.R
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * S7: the drawer's user data shows what the server holds for the user; the new-user form checks its
 * fields, then sends the request and shows the number the server gives it.
 */
@RunWith(RobolectricTestRunner::class)
class UserJobTest {
    @Test
    fun userDataShowsTheServersRecord() {
        val main = AppDriver.loginToMain()
        AppDriver.closeReleaseNotes(main)
        main.binding.navView.menu.performIdentifierAction(R.id.nav_user_info, 0)
        // Each failure message is the list of texts on screen, so a failed assertion shows what
        // was actually displayed.
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil(10_000) {
            AppDriver.shows(main, "Garcia Lopez") && AppDriver.shows(main, "ana.garcia@hotel.example")
        })
        // These values are checked without waiting, relying on the record that the wait above
        // already found on screen.
        for (value in listOf("CC-H001-ADM", "100001", "Responsable de compras", "Request new user"))
            assertTrue(AppDriver.texts(main).toString(), AppDriver.shows(main, value))

        AppDriver.click(main, "Request new user")
        AppDriver.layout(main)
        AppDriver.clickIcon(main, "Add employee")
        AppDriver.layout(main)
        // The messages are counted, so exactly two must be shown, not merely at least one.
        assertEquals(AppDriver.texts(main).toString(), 2, AppDriver.texts(main).count { it == "This field is required" })
        AppDriver.pickFromMenu(main, "Select a title", "Ms")
        // Fields are addressed by position, so this depends on the screen order name, surname,
        // phone, e-mail.
        listOf("ana maría", "lópez", "+34 971 000 009", "ana@hotel.example").forEachIndexed { i, v -> AppDriver.type(main, i, v) }
        AppDriver.clickIcon(main, "Add employee")
        AppDriver.click(main, "Accept")
        // The request travels to the server and back before the confirmation appears, hence the
        // wait of up to 10 seconds.
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil(10_000) {
            AppDriver.shows(main, "The user Ana maría López has been requested. Request number: 1001")
        })
    }
}
