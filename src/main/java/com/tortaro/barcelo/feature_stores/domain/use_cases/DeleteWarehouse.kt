/*
 * Use case that removes one warehouse by code and passes the caller's callback straight to the
 * repository, which reports an ErrorApp through it.
 */
package com.tortaro.barcelo.feature_stores.domain.use_cases

import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository
import com.tortaro.barcelo.model.ErrorApp

class DeleteWarehouse(private val warehouseRepository: WarehousesRepository) {

    suspend operator fun invoke(codeWarehouse: String, callback: (ErrorApp) -> Unit) {
        warehouseRepository.deleteWarehouse(codeWarehouse, callback)
    }
}
