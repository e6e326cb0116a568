/*
 * Use case that reads the locally stored warehouses; the results come through the callback as an
 * ErrorApp and a list, not as a return value.
 */
package com.tortaro.barcelo.feature_stores.domain.use_cases

import com.tortaro.barcelo.feature_stores.domain.model.Warehouse
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository
import com.tortaro.barcelo.model.ErrorApp

class GetWarehousesLocal(private val warehouseRepository: WarehousesRepository){

    suspend operator fun invoke(callback: (ErrorApp, List<Warehouse>) -> Unit){
        warehouseRepository.getWarehousesFromLocal(callback)
    }
}
