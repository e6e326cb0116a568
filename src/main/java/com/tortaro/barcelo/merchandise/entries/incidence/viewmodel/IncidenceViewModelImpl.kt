/*
 * Android view model for the incidence screen that loads incidence typifications and manages
 * temporary image paths. getTypificationsList shows the progress flag and starts the request on
 * IncidenceDataManager, which is given this view model; listTypificationSuccess and
 * listTypificationFail hide the flag and publish the result or error through LiveData. Image
 * methods block the caller on Utils.getDispatcher() while the persistence manager writes or
 * deletes, then post a one-shot event so observers react only after the storage change.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.entries.incidence.business.IncidenceDataManager
import com.tortaro.barcelo.merchandise.entries.incidence.business.IncidenceImagePathTempPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.model.ImageToDelete
import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceResponse
import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceWS
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.incidenceimagepath_temp.IncidenceImageTemp
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.SingleLiveEvent

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class IncidenceViewModelImpl(application: Application) : AndroidViewModel(application), IncidenceViewModel {
    var orderSelected: Order? = null
    /**
     * Built with this view model itself, so the manager holds a reference back to it for the
     * request started in getTypificationsList.
     */
    private var incidenceDataManager: IncidenceDataManager = IncidenceDataManager(this)
    internal val incidenceImagePathTempPersistenceManager =
        IncidenceImagePathTempPersistenceManager(application)
    private val _loadingVisibility = SingleLiveEvent<Boolean>()
    private val _typificationList = MutableLiveData<List<IncidenceWS>>()
    private val _typificationListFail = MutableLiveData<ErrorApp>()
    private val _insertImageTempCompleted = SingleLiveEvent<Boolean>()
    private val _imagesTemporalToDelete = SingleLiveEvent<ImageToDelete>()

    val loadingVisibility: SingleLiveEvent<Boolean>
        get() = _loadingVisibility
    val typificationList: LiveData<List<IncidenceWS>>
        get() = _typificationList
    val typificationListFail: LiveData<ErrorApp>
        get() = _typificationListFail
    val insertImageTempCompleted: SingleLiveEvent<Boolean>
        get() = _insertImageTempCompleted
    val imagesTemporalToDelete: SingleLiveEvent<ImageToDelete>
        get() = _imagesTemporalToDelete

    /**
     * Update visibility ProgressBar
     */
    fun setVisibleProgressBar(visible: Boolean) {
        // Uses value rather than postValue, so this must be called on the main thread.
        _loadingVisibility.value = visible
    }

    /**
     * Request Typification from DataManager
     */
    override fun getTypificationsList() {
        setVisibleProgressBar(true)
        // The progress flag set above stays true until listTypificationSuccess or
        // listTypificationFail turns it off.
        Jobs.JobFactory.get().launch {
            incidenceDataManager.getListIncidence(UserProperties.locale, UserProperties.user)
        }
    }

    /**
     * Change to "Success Status"
     */
    override fun listTypificationSuccess(response: IncidenceResponse) {
        setVisibleProgressBar(false)
        _typificationList.postValue(response.incidentList)
    }

    /**
     * Change to "Fail Status"
     */
    override fun listTypificationFail(errorApp: ErrorApp) {
        setVisibleProgressBar(false)
        _typificationListFail.postValue(errorApp)
    }

    /**
     * Insert temporal Image
     */
    override fun insertImageTemp(incidenceImageTemp: IncidenceImageTemp) {
        // runBlocking keeps the caller waiting until the insert finishes, so the completion event
        // is never posted before the row exists.
        runBlocking(Utils.getDispatcher()) {
            incidenceImagePathTempPersistenceManager.insertImageTemp(incidenceImageTemp)
            // postValue is safe from any thread, including the one Utils.getDispatcher() runs on.
            _insertImageTempCompleted.postValue(true)
        }
    }

    /**
     * Copies the stored temporal images, assigning them the given id
     */
    fun getListImagesTemp(currentId: Int) = runBlocking(Utils.getDispatcher()) {
        // Builds fresh copies that keep orderParentId, imgPath and isHeader but take currentId as
        // incidentParentId; with two stored images and currentId 7, both returned copies carry 7.
        val orderListToReturn = mutableListOf<IncidenceImageTemp>()
        val orderList =
            async { incidenceImagePathTempPersistenceManager.getAllImageTempList() }.await()

        orderList.forEach { order ->
            orderListToReturn.add(
                IncidenceImageTemp(
                    incidentParentId = currentId,
                    orderParentId = order.orderParentId,
                    imgPath = order.imgPath,
                    isHeader = order.isHeader
                )
            )
        }
        // Empty when nothing is stored.
        orderListToReturn
    }

    override fun deleteAllImageTemp() {
        runBlocking(Utils.getDispatcher()) {
            incidenceImagePathTempPersistenceManager.deleteAllImagePathTemp()
        }
    }

    override fun deleteImagePathTemp(imageToDelete: ImageToDelete) {
        runBlocking(Utils.getDispatcher()) {
            incidenceImagePathTempPersistenceManager.deleteImagePathTemp(imageToDelete.path)
            // Posts the same ImageToDelete after the path is removed, so observers know which
            // image to drop.
            _imagesTemporalToDelete.postValue(imageToDelete)
        }
    }

}
