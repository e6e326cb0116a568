/*
 * Connects material screens to a remote material service and to local storage of material lines
 * and providers, and reports outcomes through single-use live events. Remote list requests go
 * through the shared wsCall guard and are launched on the Jobs.JobFactory scope via
 * MaterialDataManager. The public register methods post whatever success or error they receive to
 * the matching events. Local reads and writes go through the persistence managers, either inside
 * runBlocking on the Utils dispatcher or launched without blocking. One method uses the DAO
 * directly.
 */
package com.tortaro.barcelo.merchandise.entries.material.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.entries.material.business.MaterialDataManager
import com.tortaro.barcelo.merchandise.entries.material.business.MaterialPersistenceManager
import com.tortaro.barcelo.merchandise.entries.material.business.ProviderPersistenceManager
import com.tortaro.barcelo.merchandise.entries.material.model.MaterialRequest
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.module.materials.MaterialResponse
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.persistence.provider.Provider
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.service.Resource
import com.tortaro.barcelo.util.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class MaterialViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The manager receives this view model while it is still being constructed; the persistence
     * managers below take the application instead.
     */
    internal var managerMaterial: MaterialDataManager = MaterialDataManager(this)
    internal var materialPersistenceManager: MaterialPersistenceManager = MaterialPersistenceManager(application)
    internal var providerPersistenceManager: ProviderPersistenceManager = ProviderPersistenceManager(application)

    /**
     * This single instance wraps both remote fetches, so any guarding that safeSingleAction
     * applies is shared between getListMaterial and getMaterialList.
     */
    private val wsCall: SafeSingleAction = SafeSingleAction()

    private val database = BarceloDatabase.getInstance(application.applicationContext)
    /**
     * The database reference is nullable, so this DAO can be null; updateMarkedReturn then does
     * nothing.
     */
    private val lineMaterialDAO = database?.lineMaterialDAO()

    val materialSuccess: SingleLiveEvent<MaterialResponse> = SingleLiveEvent()
    val materialFail: SingleLiveEvent<ErrorApp> = SingleLiveEvent()

    val materialListSuccess: SingleLiveEvent<MaterialResponse> = SingleLiveEvent()
    val materialListFail: SingleLiveEvent<ErrorApp> = SingleLiveEvent()

    /**
     * Each public getter returns the same mutable event object as its internal backing field, not
     * a read-only view.
     */
    internal val _materialListStored: SingleLiveEvent<List<LineMaterial>> = SingleLiveEvent()
    val materialListStored: SingleLiveEvent<List<LineMaterial>>
        get() = _materialListStored

    internal val _deleteMaterialStored: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val deleteMaterialStored: SingleLiveEvent<Boolean>
        get() = _deleteMaterialStored

    internal val _updateStatusResult: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val updateStatusResult: SingleLiveEvent<Boolean>
        get() = _updateStatusResult

    private val _existMaterialListStored: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val existMaterialListStored: SingleLiveEvent<Boolean>
        get() = _existMaterialListStored

    internal val _providerStored: SingleLiveEvent<Provider> = SingleLiveEvent()
    val providerStored: SingleLiveEvent<Provider>
        get() = _providerStored

    /**
     * isOrder decides which request field carries the id. For getListMaterial("123", true),
     * orderId is "123" and providerId is empty. For getListMaterial("123", false), orderId is
     * empty and providerId is "123". The flag is also passed on to the manager.
     */
    fun getListMaterial(orderId: String, isOrder: Boolean) = wsCall.safeSingleAction {
        Jobs.JobFactory.get().launch {
            if (isOrder) managerMaterial.getMaterial(
                    MaterialRequest(
                            center = UserProperties.codeCenter,
                            locale = UserProperties.locale,
                            orderId = orderId,
                            user = UserProperties.user,
                            providerId = ""
                    ), isOrder
            )
            else managerMaterial.getMaterial(
                    MaterialRequest(
                            center = UserProperties.codeCenter,
                            locale = UserProperties.locale,
                            orderId = "",
                            user = UserProperties.user,
                            providerId = orderId
                    ), isOrder
            )
        }
    }

    /**
     * Positions are changed in place on the response's own line objects before it is posted. When
     * lines is null, nothing is trimmed and the response is still posted.
     */
    fun registerMaterialSuccess(response: MaterialResponse) {
        // Strip leading zeros from the line positions
        response.lines?.map {
            // trimStart removes every leading zero, so "00010" becomes "10" and an all-zero "0000"
            // becomes an empty string; a null position stays null.
            it.position = it.position?.trimStart('0')
        }
        materialSuccess.postValue(response)
    }

    /**
     * The id is routed into orderId or providerId exactly as in getListMaterial, but the request
     * goes to the manager's list endpoint instead.
     */
    fun getMaterialList(orderId: String, isOrder: Boolean) = wsCall.safeSingleAction {
        Jobs.JobFactory.get().launch {
            if (isOrder) managerMaterial.getMaterialList(
                    MaterialRequest(
                            center = UserProperties.codeCenter,
                            locale = UserProperties.locale,
                            orderId = orderId,
                            user = UserProperties.user,
                            providerId = ""
                    ), isOrder
            )
            else managerMaterial.getMaterialList(
                    MaterialRequest(
                            center = UserProperties.codeCenter,
                            locale = UserProperties.locale,
                            orderId = "",
                            user = UserProperties.user,
                            providerId = orderId
                    ), isOrder
            )
        }
    }

    /**
     * postValue allows this to be called from a background coroutine; observers receive the value
     * on the main thread.
     */
    fun registerMaterialFail(errorApp: ErrorApp) {
        materialFail.postValue(errorApp)
    }


    fun registerMaterialListSuccess(response: MaterialResponse) {
        materialListSuccess.postValue(response)
    }

    fun registerMaterialListFail(errorApp: ErrorApp) {
        materialListFail.postValue(errorApp)
    }

    /**
     * runBlocking waits for the launched child, so the stored list has been read and posted before
     * this method returns. Calling it on the main thread blocks that thread for the duration of
     * the query.
     */
    fun getListMaterialStored(orderId: String) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                val listMaterialStored = materialPersistenceManager.getMaterialList(orderId)
                materialListStored.postValue(listMaterialStored)
            }
        }
    }

    /**
     * The caller blocks until the insert completes; no event reports the outcome.
     */
    fun saveMaterial(lineMaterial: LineMaterial) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                materialPersistenceManager.insertMaterial(lineMaterial)
            }
        }
    }

    fun saveListLineMaterial(list: List<LineMaterial>) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                // The list is converted to a mutable list because insertListMaterial is called
                // with a MutableList.
                materialPersistenceManager.insertListMaterial(list.toMutableList())
            }
        }
    }

    /**
     * The caller blocks until the update completes, and no result is exposed to observers.
     */
    fun updateIsHaveIncidence(isHaveIncidence: Boolean, materialPosition: String, orderId: String) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                materialPersistenceManager.updateIsHaveIncidence(isHaveIncidence, materialPosition, orderId)
            }
        }
    }

    /**
     * true is posted only after deleteMaterialByCode returns, whatever it deleted. If the deletion
     * throws, runBlocking rethrows it to the caller and nothing is posted.
     */
    fun deleteMaterial(position: String, idOrder: String) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                materialPersistenceManager.deleteMaterialByCode(position, idOrder)
                _deleteMaterialStored.postValue(true)
            }
        }

    }

    fun updateStatusReceived(status: String,
                             productName: String,
                             codeMaterial: String,
                             orderId: String,
                             position: String,
                             quantitySelected: Float,
                             deliveryFinal: String) {
        // When either name or code is empty, the update is skipped and only a verbose log is
        // written.
        if (productName.isNotEmpty() && codeMaterial.isNotEmpty()) {
            Jobs.JobFactory.get().launch {
                // The two flags are mutually exclusive: RECEIVED gives "X" and empty, NOT_RECEIVED
                // gives empty and "X", and any other status leaves both empty.
                val addFalse = if (status == "RECEIVED") "X" else ""
                val cancelFalse = if (status == "NOT_RECEIVED") "X" else ""

                val result = materialPersistenceManager.updateStatusReceived(
                        status,
                        addFalse,
                        cancelFalse,
                        orderId,
                        position,
                        quantitySelected,
                        deliveryFinal)

                // Any non-zero result, including a negative one, counts as success.
                if (result != 0) {
                    updateStatusResult.postValue(true)
                } else {
                    updateStatusResult.postValue(false)
                }
            }
        } else {
            Timber.v("Material can't update status")
        }
    }

    /**
     * Posts success without touching storage, so observers of updateStatusResult react the same
     * way as after a real status update.
     */
    fun updateStatusReceivedForMaterialFromDelivery() {
        Jobs.JobFactory.get().launch {
            updateStatusResult.postValue(true)
        }
    }

    fun updateQuantityWithStatus(
            status: String,
            quantity: Float,
            orderId: String,
            position: String,
            temperature: String?) {

        Jobs.JobFactory.get().launch {
            val addFalse: String
            val cancelFalse: String

            // The flags follow the quantity, not the status: 0f gives cancelFalse "X", while any
            // other value, such as 2.5f or a negative number, gives addFalse "X".
            if (quantity == 0f) {
                addFalse = ""
                cancelFalse = "X"
            } else {
                addFalse = "X"
                cancelFalse = ""
            }

            val result = materialPersistenceManager.updateStatusAndQuantityReceived(
                    status,
                    quantity,
                    addFalse,
                    cancelFalse,
                    orderId,
                    position,
                    temperature)
            // The outcome is only logged; no event is posted, so observers are not notified.
            if (result > 0) {
                Timber.v("Material update status and quantity success")
            } else {
                Timber.e("Material error status and quantity")
            }
        }
    }

    fun updateDeliveryFinalState(isFinalState: Boolean, orderId: String, position: String) {
        Jobs.JobFactory.get().launch {
            // The final-delivery state is stored as "X" when true and as an empty string when
            // false.
            val state = if (isFinalState) "X" else ""
            val result = materialPersistenceManager.updateDeliveryFinalState(state, orderId, position)
            if (result != 0) {
                Timber.v("Material update state final success")
            } else {
                Timber.e("Material error state final")
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread with no dispatcher switch, unlike
     * getListMaterialStored, which posts its result.
     */
    fun getListMaterialManaged(orderId: String): List<LineMaterial> {
        return materialPersistenceManager.getMaterialList(orderId)
    }

    fun updateUnitSelected(umSelected: String, productName: String, codeMaterial: String, position: String, orderId: String) {
        // Unlike updateStatusReceived, an empty name or code skips the update silently, with no
        // log.
        if (productName.isNotEmpty() && codeMaterial.isNotEmpty()) {
            Jobs.JobFactory.get().launch {
                val result = materialPersistenceManager.updateUnitSelected(umSelected, position, orderId)
                if (result != 0) Timber.v("Material update unit selected success")
                else Timber.e("Material error update unit selected")
            }
        }
    }

    fun getConfigProviderStored(nameProvider: String) {
        // Blocks the caller until the provider lookup is done and posted to providerStored.
        runBlocking(Utils.getDispatcher()) {
            launch {
                val provider = providerPersistenceManager.getProvider(nameProvider)
                providerStored.postValue(provider)
            }
        }
    }

    fun loadUrl(url: String): LiveData<Resource<String>> {
        // Delegates directly, returning the manager's own LiveData for the URL load.
        return managerMaterial.loadUrl(url)
    }

    /**
     * The caller must await the Deferred to get the line, which may be null. The coroutine belongs
     * to viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun getMaterial(code: String, orderId: String): Deferred<LineMaterial?> {
        return viewModelScope.async(Utils.getDispatcher()) {
            materialPersistenceManager.getMaterial(code, orderId)
        }
    }


    fun updateMarkedReturn(checked: Boolean, lineMaterialId: Int) {
        // Fire-and-forget update on the Utils dispatcher; the outcome is not reported, and nothing
        // runs when the DAO is null.
        viewModelScope.launch(Utils.getDispatcher()) {
            lineMaterialDAO?.updateMarkedReturn(checked, lineMaterialId)
        }
    }

}
