/*
 * Writes a registry of any type through the local inventory registry repository. For an inventory
 * registry it also passes the ratings to the optional ratings saver. The repository's response is
 * then returned unchanged.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.di.LocalInventoryRegistryRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveRatings
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import javax.inject.Inject

class UpdateLocalRegistry @Inject constructor(
    @LocalInventoryRegistryRepository private val localRepository: RegistryRepository,
    private val saveRatings: SaveRatings? = null
) {
    suspend operator fun invoke(registry: Any) : CustomResponse<Any> {
       val response = localRepository.updateRegistry(registry)

        // Ratings are only stored for inventory registries
        if (registry is InventoryRegistry) {
            // The ratings save runs only after the local update. If no SaveRatings was injected,
            // the null-safe call skips it. An empty trailing lambda is passed.
            saveRatings?.invoke(
                countId = registry.id,
                ratings = registry.ratings
            ) {}
        }

        return response
    }
}
