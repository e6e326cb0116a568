/*
 * Storage contract for the last-sync record of a count; getCountLastSync may return null, so
 * callers must handle that case.
 */
package com.tortaro.barcelo.feature_materials.data.data_source

import com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync

interface LastMaterialSyncLocalDataSource {
    suspend fun saveLastSync(lastMaterialSync: LastMaterialSync)
    suspend fun getCountLastSync(id: String): LastMaterialSync?
}
