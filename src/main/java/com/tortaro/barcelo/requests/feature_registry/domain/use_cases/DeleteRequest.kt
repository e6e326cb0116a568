/*
 * Deletes one request in two steps: the categories linked to the id are removed first, then the
 * registry entry is deleted, and that repository response is the result.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.domain.model.DeleteRegistryRequest
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.DeleteCategories

import com.tortaro.barcelo.requests.di.RequestRegistryRepository
import javax.inject.Inject

class DeleteRequest @Inject constructor(
    @RequestRegistryRepository private val repository: RegistryRepository,
    val deleteCategories: DeleteCategories
) {
    suspend operator fun invoke (id: String): CustomResponse<Unit> {
        // id must parse as a Long, so a value like "12a" throws here before either delete runs;
        // the result of this call is not checked.
        deleteCategories(id.toLong())
        return repository.deleteRegistry(DeleteRegistryRequest(listOf(id)))
    }
}
