/*
 * Groups nine use-case objects from the materials and registry features into one value, so code
 * handling pending inventories can take a single dependency. The class holds no logic or shared
 * state: each property is a read-only reference set at construction, and callers invoke the use
 * cases through it.
 */
package com.tortaro.barcelo.feature_pending.domain.use_cases.inventories

import com.tortaro.barcelo.feature_materials.domain.use_cases.DeleteMaterials
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetCountMaterials
import com.tortaro.barcelo.feature_registry.domain.use_cases.DeleteRegistry
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetCountsOwnership
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetInventoryStatus
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetPendingInventories
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.TransferOwnership
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.UpdateLocalRegistry

/**
 * As a data class, equals and hashCode compare all nine references, so two bundles are equal only
 * when every matching use case compares equal.
 */
data class PendingInventoriesUseCases (
    val getPendingInventories: GetPendingInventories,
    val deleteRegistry: DeleteRegistry,
    val getInventoryStatus: GetInventoryStatus,
    val getRegistry: GetRegistry,
    val getCountOwnership: GetCountsOwnership,
    val transferOwnership: TransferOwnership,
    val deleteMaterials: DeleteMaterials,
    val updateLocalRegistry: UpdateLocalRegistry,
    val getCountMaterials: GetCountMaterials
)
