/*
 * Adapts the local data source for material sync records to the repository interface. Saving and
 * lookup by id both go straight to the data source. Each result is wrapped in a CustomResponse
 * whose second argument is always 0.
 */
package com.tortaro.barcelo.feature_materials.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.data.data_source.LastMaterialSyncLocalDataSource
import com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync
import com.tortaro.barcelo.feature_materials.domain.repository.LastMaterialSyncRepository

class LastMaterialSyncRepositoryImpl constructor(private val lastMaterialSyncLocalDataSource: LastMaterialSyncLocalDataSource) : LastMaterialSyncRepository {
    override suspend fun saveLastSync(lastMaterialSync: LastMaterialSync): CustomResponse<Unit> {
        lastMaterialSyncLocalDataSource.saveLastSync(lastMaterialSync)
        // The response is built only after the save returns, so an exception from the data source
        // propagates instead of producing it.
        return CustomResponse(Unit, 0)
    }

    override suspend fun getCountLastSync(id: String): CustomResponse<LastMaterialSync> {
        val localLastMaterialSync = lastMaterialSyncLocalDataSource.getCountLastSync(id)
        return CustomResponse(localLastMaterialSync, 0)
    }
}
