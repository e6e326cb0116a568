/*
 * Groups seven use cases (remote and local warehouse reads, saving, favorite updates, deletion,
 * stock types and registry) into one value, so callers take a single dependency.
 */
package com.tortaro.barcelo.feature_stores.domain.use_cases

import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.GetStockTypesRemote

data class WarehousesUseCases(
    val getWarehousesRemote: GetWarehousesRemote,
    val getWarehousesLocal: GetWarehousesLocal,
    val saveWarehouses: SaveWarehouses,
    val updateWarehouseFavorite: UpdateWarehouseFavorite,
    val getStockTypes: GetStockTypesRemote,
    val deleteWarehouse : DeleteWarehouse,
    val getRegistry : GetRegistry,
)
