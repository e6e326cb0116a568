/*
 * Serves RegistryRepository from the local inventory DAO. Reads and deletes pass through to the
 * DAO, and updates cast the request to InventoryRegistry before storing it. Results are wrapped in
 * a CustomResponse carrying code 0, while sendRegistry does no work and answers with -1.
 */
package com.tortaro.barcelo.feature_registry.data.repository.inventories

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.data.data_source.inventories.InventoryRegistryDAO
import com.tortaro.barcelo.feature_registry.domain.model.DeleteRegistryRequest
import com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository

class InventoryRegistryRepositoryLocalImpl(
    private val inventoryRegistryDAO: InventoryRegistryDAO
): RegistryRepository{

    override suspend fun getRegistry(
        codeCenter: String,
        codeStore: String,
        codeStockType: String
    ): CustomResponse<Any> {
        val registry = inventoryRegistryDAO.getInventoryRegistry(codeCenter, codeStore, codeStockType)

        return CustomResponse(registry, 0)
    }

    /**
     * The request argument is ignored, so every pending registry comes back whatever the caller
     * passes.
     */
    override suspend fun getRegistries(request: Any?): CustomResponse<List<Any>> {
        val registries = inventoryRegistryDAO.getPendingInventoryRegistries()

        return CustomResponse(registries, 0)
    }

    override suspend fun sendRegistry(request: Any): CustomResponse<SendRegistryResponse> {
        return CustomResponse(null, -1) //Always reports failure locally
    }

    override suspend fun deleteRegistry(request: DeleteRegistryRequest): CustomResponse<Unit> {
        // Every uuid in the list is deleted. A non-String element throws.
        request.uuidList.forEach { inventoryRegistryDAO.deleteRegistry(it as String) }

        return CustomResponse(Unit, 0)
    }

    /**
     * Throws ClassCastException when the request is not an InventoryRegistry. On success, the
     * response carries no data, only code 0.
     */
    override suspend fun updateRegistry(request: Any): CustomResponse<Any> {
        inventoryRegistryDAO.insertRegistry(request as InventoryRegistry)

        return CustomResponse(null, 0)
    }


}
