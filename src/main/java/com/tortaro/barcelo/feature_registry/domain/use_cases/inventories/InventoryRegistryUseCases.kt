/*
 * Groups eight inventory registry and material use cases into one data class, so a caller takes
 * one object and reaches each through its named field; the holder itself adds no logic and needs
 * no call order.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialsUseCase
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveMaterialData
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveRatings
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry

data class InventoryRegistryUseCases(
    val getRegistry: GetRegistry,
    val sendInventoryRegistry: SendInventoryRegistry,
    val updateInventoryRegistry: UpdateInventoryRegistry,
    val getCountsOwnership: GetCountsOwnership,
    val saveRatings: SaveRatings,
    val prepareSendInventoryRegistry: PrepareSendInventoryRegistry,
    val getMaterialsUseCase: GetMaterialsUseCase,
    val saveMaterialData: SaveMaterialData,
)
