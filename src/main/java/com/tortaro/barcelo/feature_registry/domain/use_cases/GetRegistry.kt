/*
 * Loads the registry for a center, store and stock type. When the result is an InventoryRegistry
 * and a GetRatings use case was supplied, it fills the registry's ratings before returning.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetRatings
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository

class GetRegistry(
    private val repository: RegistryRepository,
    private val getRatings: GetRatings? = null
) {

    suspend operator fun invoke(
        codeCenter: String,
        codeStore: String,
        codeStockType: String
    ): CustomResponse<Any?> {
        val response = repository.getRegistry(codeCenter, codeStore, codeStockType)
        val registry = response.body
        // Success needs both errorCode 0 and a non-null body. Code 0 with a null body takes the
        // else path.
        return if (response.errorCode == 0 && registry != null) {
            if (registry is InventoryRegistry) {
                getRatings?.let {
                    val ratingsResponse = it(registry.id)
                    // A null ratings body becomes an empty collection.
                    registry.ratings = ratingsResponse.body.orEmpty()
                }
            }
            val res = CustomResponse<Any?>(registry, 0)
            res
        } else {
            // The repository's body and error code are passed through unchanged.
            CustomResponse(response.body, response.errorCode)
        }
    }
}
