/*
 * Adds remote permission data to a list of inventory registries and builds RegistryItem rows from
 * them. A single request carries every registry's center, warehouse and uuid. Each registry is
 * then matched to its permission entry by uuid, and the outcome becomes the row's errorEntry. The
 * list keeps one item per input registry, in input order, while the error code is the one from the
 * remote call.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.di.RemoteInventoryRegistryRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_registry.data.repository.inventories.InventoryRegistryRepositoryRemoteImpl
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CenterWarehouse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.inventory.UserPermissionsRequest
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository

import javax.inject.Inject

class GetInventoryPermissions @Inject constructor(
    @RemoteInventoryRegistryRepository private val remoteRepository: RegistryRepository
) {
    suspend operator fun invoke(user: String, locale: String, inventoryRegistries: List<InventoryRegistry>): CustomResponse<List<RegistryItem>> {
        // Unlike the ownership use case, no connectivity check comes before this call. The same
        // cast requirement applies.
        val permissions = (remoteRepository as InventoryRegistryRepositoryRemoteImpl).getRegistriesPermissions(
            UserPermissionsRequest(user, locale, inventoryRegistries.map {
                CenterWarehouse(it.codeCenter, it.codeWarehouse, it.uuid)
            })
        )

        return CustomResponse(
            inventoryRegistries.map {inventoryRegistry ->
                val right = permissions.body?.userPermissions?.find { it.uuid == inventoryRegistry.uuid }
                var status = right?.state ?: 0
                // A false auth overrides the returned state, while a null auth keeps it. For
                // example, state 3 with auth false gives 7.
                if(right?.auth == false) status = 7 // Sin acceso


                // The first eight fields are passed by position, so their order must match the
                // RegistryItem constructor.
                RegistryItem(
                    inventoryRegistry.codeCenter,
                    inventoryRegistry.nameCenter,
                    inventoryRegistry.codeStockType,
                    inventoryRegistry.nameStockType,
                    inventoryRegistry.id,
                    inventoryRegistry.uuid,
                    inventoryRegistry.codeWarehouse,
                    inventoryRegistry.nameWarehouse,
                    date = inventoryRegistry.date,
                    errorEntry = status
                )
            }, permissions.errorCode)
    }
}
