/*
 * Declares a Dagger assisted factory whose create builds a RequestsMaterialsViewModel from a
 * RequestRegistry passed in at call time.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation

import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import dagger.assisted.AssistedFactory

@AssistedFactory
interface RequestsMaterialsViewModelFactory {
    fun create(registry: RequestRegistry): RequestsMaterialsViewModel
}
