/*
 * Contract for local request storage: lookups by header codes or pending state, an upsert
 * returning a Long, and deletes of a request and its materials by id.
 */
package com.tortaro.barcelo.feature_registry.data.data_source.requests

import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry

interface RequestRegistryLocalDataSource {

    suspend fun getRequestByHeaderData(
        codeCenter: String,
        codeStore: String,
        codeStockType: String
    ): RequestRegistry?

    suspend fun getPendingRequestFromCenter(codeCenter: String): List<RequestRegistry>

    suspend fun updateRequest(requestRegistry: RequestRegistry): Long

    suspend fun deleteRequest(id: Long)

    suspend fun deleteMaterials(id: Long)
}
