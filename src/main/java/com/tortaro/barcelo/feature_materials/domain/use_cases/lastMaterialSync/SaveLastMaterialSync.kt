/*
 * Use case that stores a last-sync record by wrapping a timestamp and an id into a
 * LastMaterialSync. The repository's CustomResponse is passed straight back to the caller.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync
import com.tortaro.barcelo.feature_materials.domain.repository.LastMaterialSyncRepository

import javax.inject.Inject

class SaveLastMaterialSync @Inject constructor(
    private val lastMaterialSyncRepository: LastMaterialSyncRepository
) {

    /**
     * The parameters arrive as (timestamp, id) but LastMaterialSync is built as (id, timestamp),
     * so keep both orders in mind when editing either side.
     */
    suspend operator fun invoke(timestamp: Int, id: String): CustomResponse<Unit> =
        lastMaterialSyncRepository.saveLastSync(LastMaterialSync(id, timestamp))

}
