package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData

/**
 * A [NewMaterialsException].
 * Esta excepción se lanza cuando se detectan materiales nuevos en un inventario
 */
class NewMaterialsException(val newMaterials: List<MaterialData>) : InventoryRegistryException()
