package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.di.UpdateLocalRegistryWithRatings
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_base.util.NetworkListener
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Util
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class that updates an inventory registry locally and remotely.
 *
 * @param updateLocalRegistry The local registry updating dependency.
 * @param updateRemoteInventoryRegistry The remote registry updating dependency.
 */
class UpdateInventoryRegistry @Inject constructor(
    @UpdateLocalRegistryWithRatings private val updateLocalRegistry: UpdateLocalRegistry,
    private val updateRemoteInventoryRegistry: UpdateRemoteInventoryRegistry
) {

    /**
     * Methods that updates an inventory registry remotely, when having connectivity, and locally.
     * The method tries to update the registry remotely, and if it fails because of lack of connection
     * it waits until it has connectivity and updates it remotely, if it doesn't fail, it's updated locally.
     *
     * Note:
     * This method verifies the connectivity using a static method in Util.
     *
     * @param registry The registry that will be used to update in the backend.
     * @param signatures The signature bitmaps to save locally, null entries are stored as empty paths.
     * @param networkListener The network listener lambda that will be used when the device does not have connectivity.
     * @param callback The callback lambda that will execute with the response.
     */
    suspend operator fun invoke(
        registry: InventoryRegistry,
        signatures: MutableList<Bitmap?>,
        callback: (ErrorApp, InventoryRegistry?) -> Unit,
        networkListener: () -> NetworkListener?
    ) {
        if (!Util.checkConnectivity()) {
            // A count the backend has created keeps the edit locally at once, so it shows on
            // reopening; the backend gets it when the network returns.
            if (registry.id.isNotBlank() && registry.uuid.isNotBlank()) updateRegistryLocally(registry, signatures)
            // The caller hears code 6 at once, and the callback may run a second time with the
            // result once the network returns.
            callback(ErrorApp("", 6), null)
            initNetwork(registry, signatures, callback, networkListener)
            return
        }
        updateRegistryRemotely(registry, signatures, callback, networkListener)
    }

    /**
     * Method that initializes the network listener process when the device does not have connectivity.
     *
     * @param registry The registry that will be used to update in the backend.
     * @param signatures The signature bitmaps to save locally, null entries are stored as empty paths.
     * @param callback The callback lambda that will execute with the response.
     * @param networkListener The network listener lambda that will be used when the device does not have connectivity.
     */
    private fun initNetwork(
        registry: InventoryRegistry,
        signatures: MutableList<Bitmap?>,
        callback: (ErrorApp, InventoryRegistry?) -> Unit,
        networkListener: () -> NetworkListener?
    ) {
        // Clears any earlier callback so only one retry is waiting at a time.
        networkListener()?.unregisterNetworkCallback()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // If the listener lambda now yields null, no retry is made.
                if (networkListener() == null) return
                // onAvailable is not a coroutine, so the suspend update has to run in a launched
                // job.
                Jobs.JobFactory.get().launch(Dispatchers.IO) {
                    updateRegistryRemotely(
                        registry,
                        signatures,
                        callback,
                        networkListener
                    )
                }
            }
        }
        networkListener()?.registerNetworkCallback(networkCallback)
    }

    /**
     * Method that updates the registry remotely.
     *
     * @param registry The registry that will be used to update in the backend.
     * @param signatures The signature bitmaps to save locally, null entries are stored as empty paths.
     * @param networkListener The network listener lambda that will be used when the device does not have connectivity.
     * @param callback The callback lambda that will execute with the response.
     */
    private suspend fun updateRegistryRemotely(
        registry: InventoryRegistry,
        signatures: MutableList<Bitmap?>,
        callback: (ErrorApp, InventoryRegistry?) -> Unit,
        networkListener: () -> NetworkListener?
    ) {
        // Dropping the listener first makes a pending offline retry fire at most once, so a later
        // onAvailable cannot send the same update again.
        networkListener()?.unregisterNetworkCallback()
        val updateRegistry: CustomResponse<InventoryRegistry?> =
            this.updateRemoteInventoryRegistry(registry).let { CustomResponse(it.body, it.errorCode) }
        if (updateRegistry.errorCode == 0) {
            // The caller gets the remote result before the local save, which runs in its own job.
            // Errors from that save never reach the callback.
            callback(ErrorApp("", 0), updateRegistry.body)
            Jobs.JobFactory.get().launch(Dispatchers.IO) {
                val body = updateRegistry.body ?: return@launch
                // only registries already identified by the backend are stored locally
                if (body.id.isBlank() || body.uuid.isBlank()) return@launch
                updateRegistryLocally(body, signatures)
            }
        } else {
            //backend error
            callback(ErrorApp("", updateRegistry.errorCode), null)
        }
    }

    /**
     * Method that updates the registry locally.
     *
     * @param registry The registry that will be used to update locally.
     * @param signatures The signature bitmaps to save locally, null entries are stored as empty paths.
     */
    private suspend fun updateRegistryLocally(
        registry: InventoryRegistry,
        signatures: MutableList<Bitmap?>
    ) {
        val signatureResult: ArrayList<String> = ArrayList()
        for (signature in signatures) {
            // A null bitmap or a null saveBitmap result becomes "", so each path keeps its
            // signature's position.
            signatureResult.add(
                if (signature != null) Util.saveBitmap(signature) ?: "" else ""
            )
        }
        // Needs at least three entries in signatures: indexes 0, 1 and 2 fill counterSignature,
        // writerSignature and providerSignature, and fewer throws IndexOutOfBoundsException. Extra entries still go
        // through saveBitmap but are not stored.
        val newRegistry: InventoryRegistry = registry.copy(
            counterSignature = signatureResult[0],
            writerSignature = signatureResult[1],
            providerSignature = signatureResult[2]
        )
        this.updateLocalRegistry(newRegistry)
    }

}
