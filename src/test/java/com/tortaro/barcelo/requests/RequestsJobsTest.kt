package com.tortaro.barcelo.requests

import com.tortaro.barcelo.requests.RequestsUi.main
import com.tortaro.barcelo.requests.RequestsUi.see
import com.tortaro.barcelo.requests.RequestsUi.shows
import com.tortaro.barcelo.requests.RequestsUi.tap
import com.tortaro.barcelo.requests.RequestsUi.texts
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** One test per requests job (R1–R6 of JOBS.md), from the login through the Compose screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RequestsJobsTest {
    @Test
    fun r4_r5_r6_materialsCountedFillTheCartWithItsTotalAndTheRequestIsSent() {
        RequestsUi.enter()
        RequestsUi.newRequest("Cocina")
        RequestsUi.fillHeader("Jefe de cocina")
        tap("Title materials screen")
        tap("Aceites y conservas")
        see("Conservas")
        tap("Aceites")
        tap("Aceite de oliva")
        see("Quantity requested")
        assertTrue(texts().toString(), shows("54.0 EUR"))
        AppDriver.type(main, 0, "3")
        main.onBackPressedDispatcher.onBackPressed()
        see("3 CAJ")
        RequestsUi.bottomIcon(2)
        see("1 Items")
        assertTrue(texts().toString(), shows("x3") && shows("162.00€"))
        RequestsUi.swipe("Send request", 1500f)
        see("Title send request summary")
        tap("Accept")
        assertTrue(texts().toString(), AppDriver.waitUntil(10_000) { AppDriver.shows(main, "Merchandise entries") })
        RequestsUi.reenter()
        assertFalse(texts().toString(), shows("Cocina"))
    }
}
