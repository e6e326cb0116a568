/*
 * Use case that sets or clears the favorite flag of the warehouse with the given code and forwards
 * the callback to the repository for its ErrorApp.
 */
package com.tortaro.barcelo.feature_stores.domain.use_cases

import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository
import com.tortaro.barcelo.model.ErrorApp

class UpdateWarehouseFavorite(private val warehouseRepository: WarehousesRepository){

    suspend operator fun invoke(codeWarehouse: String, isFavorite: Boolean,  callback: (ErrorApp) -> Unit){
        warehouseRepository.updateWarehouse(codeWarehouse, isFavorite, callback)
    }

}
