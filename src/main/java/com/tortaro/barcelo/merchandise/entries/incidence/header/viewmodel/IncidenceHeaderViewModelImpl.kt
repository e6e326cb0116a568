/*
 * A view model that saves, updates, deletes and reads incidence headers and their images through
 * three persistence managers, then reports the results to observers through SingleLiveEvent
 * fields. Each public method wraps its manager calls in runBlocking on the dispatcher from
 * Utils.getDispatcher(), so the caller's thread waits until that work ends. Most methods hand
 * results back with postValue instead of returning them. getIncidenceHeaderImageList and
 * getListImagesTemp return their lists directly. getNextIncidenceHeaderID writes its result to
 * headerOperationID, which callers read after the call.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.header.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.entries.incidence.business.IncidenceImagePathTempPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.header.business.IncidenceHeaderImagesPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.header.business.IncidenceHeaderPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.model.ImageToDelete
import com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfo
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeaderImages
import com.tortaro.barcelo.util.SingleLiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class IncidenceHeaderViewModelImpl(application: Application) : AndroidViewModel(application), IncidenceHeaderViewModel{
    private var incidenceHeaderPersistenceManager = IncidenceHeaderPersistenceManager(application)
    private var incidenceHeaderImagesPersistenceManager = IncidenceHeaderImagesPersistenceManager(application)
    private var incidenceImagePathTempPersistenceManager = IncidenceImagePathTempPersistenceManager(application)

    /**
     * Each private event is exposed by the public val of the same name below as the same object,
     * typed SingleLiveEvent, so holders of the public field can post to it as well.
     */
    private val _deleteIncidenceHeaderComplete = SingleLiveEvent<Boolean>()
    private val _incidenceHeaderInsertOrUpdateCompleted = SingleLiveEvent<Boolean>()
    private val _incidencesHeaderList = SingleLiveEvent<List<IncidencesHeader>>()
    private val _reloadIncidenceList = SingleLiveEvent<Boolean>()

    private val _getIncidencesHeaderImageList = SingleLiveEvent<List<IncidencesHeaderImages>>()
    private val _imagesHeaderWithTempList = SingleLiveEvent<List<IncidenceImageInfo>>()
    private val _imagesHeaderToDelete = SingleLiveEvent<ImageToDelete>()




    val deleteIncidenceHeaderComplete: SingleLiveEvent<Boolean> = _deleteIncidenceHeaderComplete
    val incidenceHeaderInsertOrUpdateCompleted: SingleLiveEvent<Boolean> = _incidenceHeaderInsertOrUpdateCompleted
    val incidencesHeaderList: SingleLiveEvent<List<IncidencesHeader>> = _incidencesHeaderList
    val reloadIncidenceList: SingleLiveEvent<Boolean> = _reloadIncidenceList
    val getIncidencesHeaderImageList: SingleLiveEvent<List<IncidencesHeaderImages>> = _getIncidencesHeaderImageList
    val imagesHeaderWithTempList: SingleLiveEvent<List<IncidenceImageInfo>> = _imagesHeaderWithTempList
    val imagesHeaderToDelete: SingleLiveEvent<ImageToDelete> = _imagesHeaderToDelete

    /**
     * Stays empty until getNextIncidenceHeaderID has run. After that it holds the String form of
     * the number the manager returned.
     */
    var headerOperationID: String = ""

    override fun insertIncidenceHeader(incidencesHeader: IncidencesHeader) = runBlocking(Utils.getDispatcher()) {
        incidenceHeaderPersistenceManager.insertIncidenceHeader(incidencesHeader)
        // The event is posted only after the insert call has returned. Updates post to this same
        // event, so an observer cannot tell an insert from an update.
        _incidenceHeaderInsertOrUpdateCompleted.postValue(true)
    }

    override fun deleteIncidenceHeader(incidenceId: String, orderParentId: String)= runBlocking(Utils.getDispatcher()) {
        incidenceHeaderPersistenceManager.deleteIncidenceHeader(incidenceId, orderParentId)
        _deleteIncidenceHeaderComplete.postValue(true)
    }

    /**
     * Unlike deleteIncidenceHeader, this posts no completion event.
     */
    override fun deleteAllIncidenceHeader(orderParentId: String)= runBlocking(Utils.getDispatcher()) {
        incidenceHeaderPersistenceManager.deleteAllIncidenceHeader(orderParentId)
    }

    override fun getIncidenceHeaderList(orderParentID: String)= runBlocking(Utils.getDispatcher()) {
        val list = incidenceHeaderPersistenceManager.getIncidenceHeaderList(orderParentID)
        _incidencesHeaderList.postValue(list)
    }

    override fun updateIncidenceHeader(type: String, level: String, comment: String, incidenceId: String, orderParentId: String, description: String) = runBlocking(Utils.getDispatcher()) {
        incidenceHeaderPersistenceManager.updateIncidenceHeader(type, level, comment, incidenceId, orderParentId, description)
        _incidenceHeaderInsertOrUpdateCompleted.postValue(true)
    }

    override fun getNextIncidenceHeaderID() = runBlocking(Utils.getDispatcher()) {
        // The result is stored in the field rather than posted or returned.
        headerOperationID = incidenceHeaderPersistenceManager.getNextIncidenceHeaderID().toString()
    }

    /**
     * Images are inserted one at a time, in list order, and an empty list does nothing. If an
     * insert throws, the images before it stay saved and the rest are skipped.
     */
    override fun insertIncidenceHeaderImageList(listIncidenceHeaderImages: List<IncidencesHeaderImages>)= runBlocking(Utils.getDispatcher()) {
        listIncidenceHeaderImages.forEach {
            incidenceHeaderImagesPersistenceManager.insertIncidenceHeaderImage(it)
        }
    }

    /**
     * The declaration is there for Java callers. The Kotlin code here does not throw it itself.
     */
    @Throws(InterruptedException::class)
    override fun getIncidenceHeaderImages(incidenceIdParentId: String, orderParentId: String)= runBlocking(Utils.getDispatcher()) {
        val list = incidenceHeaderImagesPersistenceManager.getIncidenceHeaderImageList(incidenceIdParentId, orderParentId)
        _getIncidencesHeaderImageList.postValue(list)

    }

    /**
     * Starting async and awaiting it at once gives the same list as a direct call would. The list
     * is returned to the caller, and no event is posted.
     */
    override fun getIncidenceHeaderImageList(incidenceIdParentId: String, orderParentId: String): List<IncidencesHeaderImages>  = runBlocking(Utils.getDispatcher()){
        val getIncidences = async {
            incidenceHeaderImagesPersistenceManager.getIncidenceHeaderImageList(incidenceIdParentId, orderParentId)
        }
        getIncidences.await()
    }

    override fun deleteAllImagesIncidenceHeader(orderParentId: String)= runBlocking(Utils.getDispatcher()) {
        incidenceHeaderImagesPersistenceManager.deleteAllIncidenceHeaderImage(orderParentId)
    }

    override fun deleteIncidenceHeaderImage(incidenceIdParentId: String, orderParentId: String)= runBlocking(Utils.getDispatcher()) {
        incidenceHeaderImagesPersistenceManager.deleteIncidenceHeaderImage(incidenceIdParentId, orderParentId)
    }

    /**
     * toInt throws NumberFormatException when incidenceMaterialId is not numeric. Stored images
     * are flagged false, and temporary ones flagged true are put first. With 2 stored and 3
     * temporary images, the posted list has 5 items, and the temporary ones are at indices 0 to 2.
     */
    override fun getImagesHeaderWithTemp(incidenceMaterialId: String, orderParentId: String)= runBlocking(Utils.getDispatcher()) {
        val list = arrayListOf<IncidenceImageInfo>()
        incidenceHeaderImagesPersistenceManager.getIncidenceHeaderImageList(incidenceMaterialId, orderParentId).forEach {
            list.add(IncidenceImageInfo(incidenceMaterialId.toInt(), it.orderParentId,it.imgPath,false))
        }
        list.addAll(0,getListImagesTemp(incidenceMaterialId.toInt()))
        _imagesHeaderWithTempList.postValue(list)
    }

    /**
     * Every temporary image returned by getAllImageTempList is included, with no filter by id.
     * Each one is given the passed id, so with id 7 all of them carry 7, whatever they held
     * before.
     */
    override fun getListImagesTemp(id: Int): List<IncidenceImageInfo> = runBlocking(Utils.getDispatcher()) {
        val list = arrayListOf<IncidenceImageInfo>()
        val listTemp = async {
            incidenceImagePathTempPersistenceManager.getAllImageTempList()
        }
        listTemp.await().forEach {
            list.add(IncidenceImageInfo(id, it.orderParentId,it.imgPath,true))
        }
        list
    }

    override fun deleteImageIncidenceHeader(
        orderParentId: String,
        imgPath: String,
        imageToDelete: ImageToDelete
    )= runBlocking(Utils.getDispatcher()) {
        incidenceHeaderImagesPersistenceManager.deleteImageIncidenceHeader(orderParentId, imgPath)
        // The caller's ImageToDelete is posted back unchanged, so the observer learns which image
        // was removed from storage.
        _imagesHeaderToDelete.postValue(imageToDelete)
    }
}
