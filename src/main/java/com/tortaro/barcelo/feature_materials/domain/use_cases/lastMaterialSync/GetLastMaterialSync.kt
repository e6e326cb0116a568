/*
 * Use case that loads the stored last-sync record for one id. It passes the id to the repository's
 * getCountLastSync and returns its CustomResponse unchanged.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync
import com.tortaro.barcelo.feature_materials.domain.repository.LastMaterialSyncRepository

import javax.inject.Inject

class GetLastMaterialSync @Inject constructor(
    private val lastMaterialSyncRepository: LastMaterialSyncRepository
) {

    /**
     * Nothing is caught or converted here, so the repository alone decides how a failure appears
     * in the response.
     */
    suspend operator fun invoke(id: String): CustomResponse<LastMaterialSync> = lastMaterialSyncRepository.getCountLastSync(id)

}
