/*
 * Declares suspending operations to list, fetch, send, delete and update registries, each wrapping
 * its outcome in CustomResponse.
 */
package com.tortaro.barcelo.feature_registry.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.domain.model.DeleteRegistryRequest
import com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse

interface RegistryRepository {
    suspend fun getRegistries(request: Any? = null): CustomResponse<List<Any>>
    /**
     * A single registry is looked up by its center, store and stock type codes together.
     */
    suspend fun getRegistry(codeCenter: String, codeStore: String, codeStockType: String): CustomResponse<Any>
    suspend fun sendRegistry(request: Any): CustomResponse<SendRegistryResponse>
    suspend fun deleteRegistry(request: DeleteRegistryRequest): CustomResponse<Unit>
    suspend fun updateRegistry(request: Any): CustomResponse<Any>
}
