/*
 * Loads the stored configuration and the saved locale and packs them into a map under CONFIG_KEY
 * and LOCALE_KEY, keeping the repository's error code. The timeout is given in minutes, the same
 * unit SaveConfiguration takes as input.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository
import javax.inject.Inject

class GetConfiguration @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) {

    suspend operator fun invoke(): CustomResponse<HashMap<String, Any?>> {
        val result = configurationRepository.getConfiguration()

        val config = result.body
        // Timeout is stored in milliseconds; expose it in minutes
        val newTimeOut = config?.copy(timeout = (config.timeout / 60000).toInt())

        var locale = "ES"

        // The locale is read into the map only after getLocaleSelection returns. Only a non-blank
        // value passed to the callback by then replaces the default "ES".
        configurationRepository.getLocaleSelection { newLocale ->
            if (!newLocale.isNullOrBlank()) {
                locale = newLocale
            }
        }

        val configurationMap = hashMapOf<String, Any?>(
            CONFIG_KEY to newTimeOut,
            LOCALE_KEY to locale
        )

        return CustomResponse(
            body = configurationMap,
            errorCode = result.errorCode
        )
    }

    companion object {
        const val CONFIG_KEY = "CONFIG_KEY"
        const val LOCALE_KEY = "LOCALE_KEY"
    }
}
