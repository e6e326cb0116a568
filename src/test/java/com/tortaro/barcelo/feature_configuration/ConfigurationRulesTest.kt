/*
 * Runs SaveConfiguration and GetConfiguration against a repository held in two fields. It checks
 * that a centre must be one of the listed names, how the text fields become numbers with their
 * defaults, and that the timeout comes back in minutes. Saves run in order and later assertions
 * rely on earlier ones, so the steps can't be reordered freely.
 */
package com.tortaro.barcelo.feature_configuration

import android.app.Application
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_configuration.domain.model.Center
import com.tortaro.barcelo.feature_configuration.domain.model.CenterResponse
import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp
import com.tortaro.barcelo.feature_configuration.domain.model.InvalidConfigurationException
import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetConfiguration
import com.tortaro.barcelo.feature_configuration.domain.use_cases.SaveConfiguration
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The configuration's checks and conversions (SaveConfiguration / GetConfiguration over a repository kept in memory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationRulesTest {
    /**
     * What the fake repository holds as saved; it stays null until a save passes the checks.
     */
    private var stored: ConfigurationApp? = null
    private var locale: String? = null

    /**
     * Configuration and locale go to the two fields. Centres and hotel detail always answer with a
     * null body and code -1.
     */
    private val repository = object : ConfigurationRepository {
        override suspend fun getConfiguration(): CustomResponse<ConfigurationApp?> = CustomResponse(stored, 0)
        override suspend fun getLocaleSelection(callback: (String?) -> Unit) = callback(locale)
        override suspend fun saveLocaleSelection(localeCode: String) { locale = localeCode }
        override suspend fun saveConfiguration(configurationApp: ConfigurationApp) { stored = configurationApp }
        override suspend fun getCenters(): CustomResponse<CenterResponse?> = CustomResponse(null, -1)
        override suspend fun getDetailHotel(center: String, locale: String, user: String?): CustomResponse<Any?> = CustomResponse(null, -1)
    }

    /**
     * The names a save may choose from; the save resolves a name to its code.
     */
    private val centres = listOf(Center("Barcelo Santa Ponsa", "H001"), Center("Barcelo Malaga", "H002"))

    @Test
    fun savingChecksTheCentreAndConvertsTheValues() = runBlocking {
        Util.context = RuntimeEnvironment.getApplication()
        val save = SaveConfiguration(repository)
        // Both an empty name and an unknown name must throw InvalidConfigurationException with the
        // same message. Reaching fail() means the save accepted it.
        for (name in listOf("", "Barcelo Nowhere")) {
            try {
                save(name, "30", "15", "EN", centres, "GROUP_ARTICLES")
                fail("accepted centre '$name'")
            } catch (e: InvalidConfigurationException) {
                assertEquals("Select a valid hotel from the list.", e.message)
            }
        }
        // A refused save writes nothing.
        assertNull(stored)

        save("Barcelo Malaga", "5", "20", "FR", centres, "DESCRIPTION")
        // "5" minutes is stored as 300000 (5 × 60,000) and "20" as 20 selection days. The theme is
        // copied from the result because the save fills it in itself.
        assertEquals(ConfigurationApp("Barcelo Malaga", "H002", 300000, 20, "DESCRIPTION", stored!!.theme), stored)
        assertEquals("FR", locale)

        // "abc" and "" are not numbers, so both fall back to defaults.
        save("Barcelo Santa Ponsa", "abc", "", "ES", centres, "LOCATION")
        assertEquals("H001", stored!!.codeHotel)
        // The default timeout of 30 minutes is stored as 1800000 (30 × 60,000); the empty day
        // count becomes 15.
        assertEquals(1800000, stored!!.timeout)
        assertEquals(15, stored!!.selectionDays)

        // read back: timeout in minutes, locale as saved, "ES" when none
        val read = GetConfiguration(repository)().body!!
        // Reading back turns 1800000 into 30 minutes.
        assertEquals(30, (read[GetConfiguration.CONFIG_KEY] as ConfigurationApp).timeout)
        // "ES" here is the locale the last save stored.
        assertEquals("ES", read[GetConfiguration.LOCALE_KEY])
        locale = ""
        // An empty stored locale reads back as "ES".
        assertEquals("ES", GetConfiguration(repository)().body!![GetConfiguration.LOCALE_KEY])
    }
}
