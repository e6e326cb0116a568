/*
 * Dagger assisted factory that builds a RequestRegistryViewModel from a registry and pending flag
 * supplied when create is called.
 */
package com.tortaro.barcelo.requests.feature_registry.presentation

import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry

import dagger.assisted.AssistedFactory

@AssistedFactory
interface RequestRegistryViewModelFactory {
    fun create(registry: RequestRegistry, isPending: Boolean) : RequestRegistryViewModel
}
