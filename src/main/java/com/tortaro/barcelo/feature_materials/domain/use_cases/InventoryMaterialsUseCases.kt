/*
 * Bundles the inventory-materials use cases so one consumer can take a single dependency instead
 * of twelve. It holds no logic and only keeps references.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_images.domain.use_cases.DeleteImages
import com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync.GetLastMaterialSync
import com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync.SaveLastMaterialSync

data class InventoryMaterialsUseCases(
    val saveMaterialData: SaveMaterialData,
    val updateCountMaterials: UpdateCountMaterials,
    val getMaterialsUseCase: GetMaterialsUseCase,
    val getMaterialDataQuantities: GetMaterialDataQuantities,
    val updateMaterialQuantity: UpdateMaterialQuantity,
    val deleteMaterialDataQuantity: DeleteMaterialDataQuantity,
    val getLocalMaterials: GetCountMaterialFromLocalDBUseCase,
    val saveExpirationDate: SaveExpirationDate,
    val getMaterialFromQrCode : GetMaterialFromQrCode,
    val getLastMaterialSync: GetLastMaterialSync,
    val saveLastMaterialSync: SaveLastMaterialSync,
    val deleteImages: DeleteImages
)
