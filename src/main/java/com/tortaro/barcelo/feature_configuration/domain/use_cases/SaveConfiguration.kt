/*
 * Checks the hotel chosen in the settings form against the center list and builds a
 * ConfigurationApp from the text inputs, using defaults where needed. It saves the configuration
 * and the locale through the repository, then copies the values into UserProperties. If validation
 * fails, an InvalidConfigurationException with a localized message is thrown before anything is
 * saved.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_configuration.domain.model.Center
import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp
import com.tortaro.barcelo.feature_configuration.domain.model.InvalidConfigurationException
import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository
import com.tortaro.barcelo.util.Util
import javax.inject.Inject

class SaveConfiguration @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) {

    @Throws(InvalidConfigurationException::class)
    suspend operator fun invoke(
        nameHotel: String,
        timeout: String,
        selectionDays: String,
        localeCode: String,
        centerList: List<Center>,
        inventoriesFilterOrder: String
    ) {
        if (nameHotel.isEmpty()) {
            throw InvalidConfigurationException(
                Util.context.getString(R.string.info_dialog_error_hotel)
            )
        }

        var codeHotel = ("-1")

        // The loop does not stop at the first match. With duplicate names the last matching center
        // wins, and a match with a null code resets codeHotel to "-1", which leads to the error
        // below.
        for (item in centerList) {
            if (item.name == nameHotel) {
                codeHotel = item.code ?: "-1"
            }
        }

        if (codeHotel == "-1") {
            throw InvalidConfigurationException(
                Util.context.getString(R.string.info_dialog_error_hotel)
            )
        } else {
            // Timeout is entered in minutes and stored in milliseconds
            val sTimeout = 30 * 60000
            // Input that is blank or not a number falls back to 30 minutes. For example, "45"
            // gives 2700000.
            val sTimeOutInt: Int = timeout.toIntOrNull()
                ?.let { it * 60000 }
                ?: sTimeout

            // Input that is blank or not a number falls back to 15 days.
            val sDays = selectionDays.toIntOrNull() ?: 15

            val config = ConfigurationApp(
                nameHotel = nameHotel,
                codeHotel = codeHotel,
                timeout = sTimeOutInt,
                selectionDays = sDays,
                inventoriesFilterOrder = inventoriesFilterOrder,
                theme = UserProperties.theme
            )

            // The configuration is saved before the locale. UserProperties is updated only after
            // both calls return, so if either call throws, the in-memory values stay as they were.
            configurationRepository.saveConfiguration(config)
            configurationRepository.saveLocaleSelection(localeCode)

            UserProperties.locale = localeCode
            UserProperties.codeCenter = codeHotel
            UserProperties.center = nameHotel
            UserProperties.changeUser = false
            UserProperties.inventoryDefaultFilterOrder = inventoriesFilterOrder
            UserProperties.selectionDays = sDays
        }
    }
}
