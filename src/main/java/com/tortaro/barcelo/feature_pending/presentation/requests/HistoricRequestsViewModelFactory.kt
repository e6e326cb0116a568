/*
 * Declares an assisted factory that builds the historic requests view model from a pending flag.
 */
package com.tortaro.barcelo.feature_pending.presentation.requests

import dagger.assisted.AssistedFactory

@AssistedFactory
interface HistoricRequestsViewModelFactory {
    fun create(isPending: Boolean): HistoricRequestsViewModel
}
