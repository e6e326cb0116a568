/*
 * Storage contract for the quantity entries of a material: bulk reads and deletes key on
 * materialId, single deletes on the entry id, and saves return a Long id.
 */
package com.tortaro.barcelo.feature_materials.data.data_source

import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity

interface MaterialDataQuantityLocalDataSource {
    suspend fun saveMaterialDataQuantity(materialDataQuantity: MaterialDataQuantity): Long
    suspend fun deleteQuantitiesFromMaterial(materialId: Int)
    suspend fun getQuantitiesFromMaterial(materialId: Int): List<MaterialDataQuantity>
    suspend fun deleteMaterialDataQuantity(id: Int)
}
