/*
 * Builds the list of pending inventories for the current user by merging local and remote
 * registries, removing duplicates by uuid and saving the merged result back to local storage. Both
 * sources are fetched at the same time. The merged registries are then checked with
 * GetInventoryPermissions: rejected ones are deleted, and the rest become RegistryItem entries
 * marked as local or not. The whole flow runs on an IO coroutine that the caller awaits.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.di.GetInventoryRegistriesLocal
import com.tortaro.barcelo.feature_base.di.GetInventoryRegistriesRemote
import com.tortaro.barcelo.feature_base.di.UpdateLocalRegistryWithRatings
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.inventory.PendingCountsRequest
import com.tortaro.barcelo.feature_registry.domain.use_cases.DeleteRegistry
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Util
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Caso de uso para obtener los inventarios pendientes de enviar.
 * Los inventarios se obtienen de la base de datos local y remota, y se comparan para evitar duplicados.
 * Los inventarios se actualizan en la base de datos local.
 */
class GetPendingInventories @Inject constructor(
    @UpdateLocalRegistryWithRatings private val updateLocalRegistry: UpdateLocalRegistry,
    @GetInventoryRegistriesRemote private val getInventoryRegistriesRemote: GetInventoryRegistries,
    @GetInventoryRegistriesLocal private val getInventoryRegistriesLocal: GetInventoryRegistries,
    private val getInventoryPermissions: GetInventoryPermissions,
    private val deleteRegistry: DeleteRegistry
) {
    /**
     * Suspends until the async block finishes, including the local updates it launches as child
     * coroutines.
     */
    suspend operator fun invoke(
        user: String,
        locale: String
    ) = Jobs.JobFactory.get().async(Dispatchers.IO) {
        // The remote and local fetches run at the same time.
        val remoteCalling = async {
            getInventoryRegistriesRemote(
                PendingCountsRequest(
                    user
                )
            )
        }
        val localCalling = async {
            getInventoryRegistriesLocal()
        }
        // Only the local body is used, so any local error code is dropped.
        val localInventories = localCalling.await().body

        val inventoriesRemote = remoteCalling.await()

        val allInventories = ArrayList<InventoryRegistry>()
        // Local entries are added before remote ones, so a later lastOrNull lookup by uuid prefers
        // the remote copy.
        allInventories.addAll(localInventories.orEmpty())
        allInventories.addAll(inventoriesRemote.body.orEmpty())
        val processedUuids = mutableSetOf<String>()
        val registries = mutableListOf<InventoryRegistry>() // Registros diferencia

        // Filters by UserProperties, not by the user parameter.
        val resultFiltered = allInventories.filter {
            it.codeCenter == UserProperties.codeCenter
                    && it.username == UserProperties.user
        }

        // Se recorren los registros sin repetir uuid
        for (registry in resultFiltered) {
            val uuid = registry.uuid

            // Registries with an empty uuid are all kept, with no duplicate check.
            if (uuid.isEmpty()) {
                registries.add(registry)
                continue
            }

            // Only the first registry seen for each uuid is kept; later ones are skipped.
            if (!processedUuids.contains(uuid)) {
                processedUuids.add(uuid)

                if (registry.id.isBlank()) {
                    val updatedRegistry = registry.copy(
                        uuid = registry.uuid
                    )
                    launch {
                        updateLocalRegistry(updatedRegistry) // Se actualiza en la base de datos local
                    }

                    registries.add(updatedRegistry)
                } else {
                    // Searches the unfiltered list, so a match can come from a remote entry for
                    // another center or user.
                    val newRegistry = allInventories.lastOrNull {
                        it.uuid == registry.uuid // Ultimo registro con el mismo uuid
                    }

                    // Ratings come from the matched entry. They are empty only when that entry has
                    // none.
                    val updatedRegistry = registry.copy(
                        ownerId = newRegistry?.ownerId ?: registry.ownerId,
                        ratings = newRegistry?.ratings ?: emptyList()
                    )

                    launch {
                        updateLocalRegistry(updatedRegistry) // Se actualiza en la base de datos local
                    }

                    registries.add(updatedRegistry)
                }
            }
        }

        // With nothing pending, the result carries the remote error code instead of the
        // connectivity code.
        if (registries.isEmpty()) // Ningun inventario pendiente de enviar
            return@async CustomResponse(
                body = emptyList<RegistryItem>(),
                errorCode = inventoriesRemote.errorCode
            )

        // From here on, the returned error code depends only on connectivity, not on the remote
        // call.
        val errorCode = if (Util.checkConnectivity()) {
            0 // Con acceso a internet
        } else { // Sin acceso a internet
            6
        }

        // Se eliminan los inventarios que ya no estan disponibles
        val permittedInventoriesEntries = getInventoryPermissions(user, locale, registries)

        val registryItems = mutableListOf<RegistryItem>()
        val firebaseInstallationId = Util.getFirebaseInstallationId()
        // Entries with errorEntry 2, 3 or -1 cause their matching registry to be deleted and are
        // left out of the result. Entries whose uuid has no match are not deleted.
        for (entry in permittedInventoriesEntries.body.orEmpty()) {
            val registry = registries.find { it.uuid == entry.uuid }
            when (entry.errorEntry) {
                2, 3, -1 -> {
                    registry?.let {
                        deleteRegistry(it.id, it.uuid, it, false)
                    }
                }
                else -> {
                    registryItems.add(
                        entry.apply {
                            // Marked as local when the owner is blank or matches this installation
                            // id. It is false when no registry matched.
                            isLocal = (
                                    registry?.ownerId?.isBlank() == true
                                            || registry?.ownerId == firebaseInstallationId
                                    )
                        })
                }
            }
        }

        // Returns the permitted items together with the connectivity-based error code.
        CustomResponse(
            registryItems.toList(),
            errorCode
        )
    }.await()
}
