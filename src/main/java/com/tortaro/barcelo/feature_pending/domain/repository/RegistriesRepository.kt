/*
 * Declares the data source for registries: a list or a single entry, each wrapped in
 * CustomResponse.
 */
package com.tortaro.barcelo.feature_pending.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse

interface RegistriesRepository {
    suspend fun getRegistriesList(request: Any): CustomResponse<List<Any?>>
    suspend fun getRegistry(request: Any): CustomResponse<Any?>
}
