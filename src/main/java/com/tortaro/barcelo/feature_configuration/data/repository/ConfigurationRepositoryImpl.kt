/*
 * Stores settings in Room through the DAO and the chosen locale in shared preferences under
 * prefConfig, and loads center and hotel data from the remote API. Remote failures are caught and
 * returned as a CustomResponse with a null body and a status code.
 */
package com.tortaro.barcelo.feature_configuration.data.repository

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationAppDAO
import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationDataSource
import com.tortaro.barcelo.feature_configuration.domain.model.CenterResponse
import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp
import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository
import com.tortaro.barcelo.util.Util

import retrofit2.HttpException

class ConfigurationRepositoryImpl(
    private val configurationAppDAO: ConfigurationAppDAO,
    private val configurationRemoteDataSource: ConfigurationDataSource
) : ConfigurationRepository {
    override suspend fun saveConfiguration(configurationApp: ConfigurationApp) {
        configurationAppDAO.deleteConfig()
        configurationAppDAO.insertConfig(configurationApp)
    }

    override suspend fun saveLocaleSelection(localeCode: String) {
        val preferences =
            Util.setSharedPreferenceEditorForKey("prefConfig")
        preferences.putString("locale_select", localeCode)
        // commit writes synchronously on the calling thread.
        preferences.commit()
    }

    /**
     * The code is always 0 here, and the DAO row is passed on as is.
     */
    override suspend fun getConfiguration(): CustomResponse<ConfigurationApp?> =
        CustomResponse(configurationAppDAO.getSingleConfigStored(), 0)

    override suspend fun getLocaleSelection(callback: (String?) -> Unit) {
        // A locale that was never saved comes back as an empty string, not null.
        callback(
            Util.getSharedPreferenceEditorForKey("prefConfig")
                .getString("locale_select", "")
        )
    }

    override suspend fun getCenters(): CustomResponse<CenterResponse?> {
        return try {
            val response = configurationRemoteDataSource.getCenterList(
                UserProperties.locale,
                UserProperties.user
            )
            // This code comes from the JSON body, not from the HTTP status.
            CustomResponse(response, response.code)
        } catch (he: HttpException) {
            // A non-2xx status from getCenterList ends up here with its HTTP code.
            CustomResponse(null, he.code())
        } catch (e: Exception) {
            // Any other failure, such as a network or parsing error, gives -1.
            CustomResponse(null, -1)
        }
    }

    override suspend fun getDetailHotel(
        center: String,
        locale: String,
        user: String?
    ): CustomResponse<Any?> {
        return try {
            val response = configurationRemoteDataSource.getHotelDetail(
                center = center,
                locale = locale,
                user = user
            )
            // This uses the HTTP status, and the body is null on non-2xx.
            CustomResponse(response.body(), response.code())
        } catch (he: HttpException) {
            CustomResponse(null, he.code())
        } catch (e: Exception) {
            CustomResponse(null, -1)
        }
    }

}
