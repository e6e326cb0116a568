/*
 * Uses Dagger assisted injection so callers supply isPending when creating an
 * InventoryRegistryViewModel.
 */
package com.tortaro.barcelo.feature_registry.presentation

import dagger.assisted.AssistedFactory

@AssistedFactory
interface InventoryRegistryViewModelFactory {
    fun create(isPending: Boolean): InventoryRegistryViewModel
}
