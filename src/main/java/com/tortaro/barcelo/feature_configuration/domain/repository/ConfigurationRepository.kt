/*
 * Declares the suspend operations the configuration use cases call to load and save the app
 * configuration and locale, list centers and fetch hotel detail. Most results come back wrapped in
 * a CustomResponse with an error code.
 */
package com.tortaro.barcelo.feature_configuration.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_configuration.domain.model.CenterResponse
import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp

interface ConfigurationRepository {

    suspend fun getConfiguration(): CustomResponse<ConfigurationApp?>
    /**
     * The saved locale is handed to the callback instead of being returned, and it may be null.
     */
    suspend fun getLocaleSelection(callback: (String?) -> Unit)
    suspend fun saveLocaleSelection(localeCode: String)
    suspend fun saveConfiguration(configurationApp: ConfigurationApp)
    suspend fun getCenters(): CustomResponse<CenterResponse?>
    suspend fun getDetailHotel(center: String, locale: String, user: String?): CustomResponse<Any?>
}
