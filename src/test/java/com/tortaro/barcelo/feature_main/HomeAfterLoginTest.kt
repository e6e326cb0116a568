/*
 * Logs in through AppDriver.loginToMain and checks that home shows all five features.
 */
package com.tortaro.barcelo.feature_main

import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeAfterLoginTest {
    @Test
    fun firstLoginConfiguresTheCentreAndOpensHome() {
        val main = AppDriver.loginToMain()
        val texts = AppDriver.texts(main).toString()
        // Every one of the five feature names must be on screen.
        for (feature in listOf("Requests", "Merchandise entries", "Inventories", "Losses", "Transfers"))
            assertTrue(texts, AppDriver.shows(main, feature))
    }
}
