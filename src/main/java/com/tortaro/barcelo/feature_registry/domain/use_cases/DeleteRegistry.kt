/*
 * Deletes a registry, either only locally or first on the remote repository and then locally. The
 * local step runs an async block on Dispatchers.IO in the scope from Jobs.JobFactory.get() and
 * waits for it. When the local deletion succeeds and the registry is an InventoryRegistry, it
 * starts parallel cleanup of the signature files, materials, ratings and emails tied to the
 * registry's id. The caller always receives the repository's response, never a cleanup result.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases

import com.tortaro.barcelo.feature_base.di.LocalInventoryRegistryRepository
import com.tortaro.barcelo.feature_base.di.RemoteInventoryRegistryRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_emails.domain.use_cases.DeleteObjectEmails
import com.tortaro.barcelo.feature_materials.domain.use_cases.DeleteMaterials
import com.tortaro.barcelo.feature_materials.domain.use_cases.DeleteRatings
import com.tortaro.barcelo.feature_registry.domain.model.DeleteRegistryRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.service.Jobs
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DeleteRegistry @Inject constructor(
    @RemoteInventoryRegistryRepository private val remoteRepository: RegistryRepository? = null,
    @LocalInventoryRegistryRepository private val localRepository: RegistryRepository,
    private val deleteMaterials: DeleteMaterials,
    private val deleteRatings: DeleteRatings,
    private val deleteRegistryEmails: DeleteObjectEmails
) {
    /**
     * id keys the local deletion and uuid keys the remote one, defaulting to id. With deleteRemote
     * false the remote repository is never touched.
     */
    suspend operator fun invoke(id: String, uuid: String = id, registry: Any?, deleteRemote: Boolean = false): CustomResponse<Unit>{
        return if (!deleteRemote){
            deleteRegistryLocally(id, registry)
        }else{
            // Without a remote repository the deletion is reported as failed (-1)
            val response = remoteRepository?.deleteRegistry(DeleteRegistryRequest(listOf(uuid))) ?: CustomResponse(Unit, -1)
            // Local data is removed only after the remote call returns errorCode 0. Otherwise the
            // remote error is returned and local data stays.
            if (response.errorCode == 0){
                deleteRegistryLocally(id, registry)
            }else{
                response
            }
        }
    }

    private suspend fun deleteRegistryLocally(id: String, registry: Any?): CustomResponse<Unit>{
        // The launches below are children of this async, so await also waits for every cleanup job
        // to finish. A failing child fails the async, and await rethrows that failure.
        return Jobs.JobFactory.get().async(Dispatchers.IO) {
            val response = localRepository.deleteRegistry(DeleteRegistryRequest(listOf(id)))
            // A null registry or one of another type skips all cleanup.
            if (response.errorCode == 0 && registry is InventoryRegistry){
                launch {
                    File(registry.counterSignature).delete()
                    // Only signature paths that are present are deleted. The Boolean from
                    // File.delete is ignored.
                    registry.writerSignature?.let { File(it).delete()  }
                    registry.providerSignature?.let { File(it).delete() }
                }
                launch {
                    deleteMaterials(registry.id)
                }
                launch {
                    // The trailing lambda is an empty callback.
                    deleteRatings(registry.id){}
                }
                launch {
                    deleteRegistryEmails(registry.id)
                }
            }
            response
        }.await()
    }
}
