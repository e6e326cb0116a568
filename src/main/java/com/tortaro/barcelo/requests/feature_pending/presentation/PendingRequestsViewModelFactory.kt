/*
 * Assisted factory that lets callers supply isPending when creating PendingRequestsViewModel.
 */
package com.tortaro.barcelo.requests.feature_pending.presentation

import dagger.assisted.AssistedFactory

@AssistedFactory
interface PendingRequestsViewModelFactory {
    fun create(isPending: Boolean): PendingRequestsViewModel
}
