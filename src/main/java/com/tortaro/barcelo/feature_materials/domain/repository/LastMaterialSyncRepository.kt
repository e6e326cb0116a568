/*
 * Contract for reading and storing the last material sync record; both calls suspend and wrap
 * their results in CustomResponse.
 */
package com.tortaro.barcelo.feature_materials.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync

interface LastMaterialSyncRepository {

    suspend fun getCountLastSync(id: String): CustomResponse<LastMaterialSync>
    suspend fun saveLastSync(lastMaterialSync: LastMaterialSync): CustomResponse<Unit>
}
