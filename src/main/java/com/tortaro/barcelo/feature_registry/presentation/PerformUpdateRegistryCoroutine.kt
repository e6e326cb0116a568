/*
 * Runs one registry update as a suspend step: it sets body as the current registry and saves the
 * source's ratings, then fetches materials for the source's center, warehouse and stock type only
 * when the registry to update has a blank uuid. Loading is cleared on every exit, and body is
 * stored as data before the success callback runs.
 */
package com.tortaro.barcelo.feature_registry.presentation

import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.model.ErrorApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class PerformUpdateRegistryCoroutine(
    private val viewModel: InventoryRegistryViewModel,
    private val body: InventoryRegistry,
    private val source: InventoryRegistry,
    private val registryToUpdate: InventoryRegistry,
    private val onFinishedSuccessfully: () -> Unit,
) {

    suspend operator fun invoke() {
        viewModel.setCurrentInventoryRegistry(body)
        // Ratings are saved first; the callback also reports success (code 0), so only a nonzero
        // code stops the update.
        var ratingsFailed = false
        viewModel.inventoryRegistryUseCases.saveRatings(
            source.uuid,
            source.ratings,
        ) { error: ErrorApp ->
            if (error.code != 0) ratingsFailed = true
        }
        // The flag is read as soon as saveRatings returns, so a failure stops the update only if
        // the callback has already run.
        if (ratingsFailed) {
            viewModel.setIsLoading(false)
            return
        }
        if (registryToUpdate.uuid.isNotBlank()) {
            viewModel.setIsLoading(false)
        } else {
            viewModel.inventoryRegistryUseCases.getMaterialsUseCase(
                countId = source.uuid,
                countUuid = source.uuid,
                user = UserProperties.user,
                language = UserProperties.locale,
                codeCenter = source.codeCenter,
                warehouseCode = source.codeWarehouse,
                providerCode = source.codeStockType,
            )
            viewModel.setIsLoading(false)
        }
        viewModel.setData(body)
        // The callback is launched on the main dispatcher rather than awaited, so invoke may
        // return before it runs.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onFinishedSuccessfully()
        }
    }
}
