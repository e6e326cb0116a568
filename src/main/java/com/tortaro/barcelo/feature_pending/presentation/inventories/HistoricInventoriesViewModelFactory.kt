/*
 * Declares an assisted factory that builds the historic inventories view model from a pending
 * flag.
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories

import dagger.assisted.AssistedFactory

@AssistedFactory
interface HistoricInventoriesViewModelFactory {
    fun create(isPending: Boolean): HistoricInventoriesViewModel
}
