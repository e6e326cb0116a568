/*
 * Keeps the material incidences of an order and their images in step with three persistence
 * managers: one for incidence records, one for saved images, one for temporary image paths. Most
 * reads come in two forms: one posts its result to a SingleLiveEvent for observers, and the other
 * returns the same query result straight to the caller. Single inserts, updates and deletes report
 * completion through events, but the bulk deletes by order post nothing. The next incidence id is
 * not returned; it is written into materialOperationID, so that field is only meaningful after
 * getNextIncidenceMaterialID has run.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.material.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.entries.incidence.business.IncidenceImagePathTempPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.material.business.IncidenceMaterialImagesPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.material.business.IncidenceMaterialPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.model.ImageToDelete
import com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfo
import com.tortaro.barcelo.persistence.incidences.IncidenceInfo
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterial
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterialImages
import com.tortaro.barcelo.util.SingleLiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Every method blocks the calling thread in runBlocking until the persistence work on
 * Utils.getDispatcher() finishes. Results go out through postValue, so observers receive them on the
 * main thread only after the call has returned.
 */
class IncidenceMaterialViewModelImpl(application: Application) : AndroidViewModel(application),
    IncidenceMaterialViewModel {

    /**
     * These managers are internal vars, so code in the same module can replace any of them after
     * construction; every method reads the current field at call time.
     */
    internal var incidenceMaterialPersistenceManager =
        IncidenceMaterialPersistenceManager(application)

    internal var incidenceMaterialImagesPersistenceManager =
        IncidenceMaterialImagesPersistenceManager(application)

    internal var incidenceImagePathTempPersistenceManager =
        IncidenceImagePathTempPersistenceManager(application)

    /**
     * Stays an empty string until getNextIncidenceMaterialID runs, which overwrites it with the
     * new id as text.
     */
    var materialOperationID: String = ""

    /**
     * Posts back the whole IncidenceInfo that was passed in, so the observer learns which
     * incidence was removed.
     */
    val deleteIncidenceMaterialComplete = SingleLiveEvent<IncidenceInfo>()
    val getIncidencesMaterialImageList = SingleLiveEvent<List<IncidencesMaterialImages>>()
    val imagesMaterialWithTempList = SingleLiveEvent<List<IncidenceImageInfo>>()
    val incidencesMaterialList = SingleLiveEvent<List<IncidencesMaterial>>()
    /**
     * Insert and update both post true here, so an observer cannot tell which of the two finished.
     */
    val incidenceMaterialInsertOrUpdateCompleted = SingleLiveEvent<Boolean>()
    val imagesMaterialToDelete = SingleLiveEvent<ImageToDelete>()

    override fun insertIncidenceMaterial(incidencesMaterial: IncidencesMaterial) {
        runBlocking(Utils.getDispatcher()) {
            incidenceMaterialPersistenceManager.insertIncidenceMaterial(incidencesMaterial)
            incidenceMaterialInsertOrUpdateCompleted.postValue(true)
        }
    }

    override fun deleteIncidenceMaterial(incidenceInfo: IncidenceInfo) {
        runBlocking(Utils.getDispatcher()) {
            // Only incidenceId selects what is deleted; the rest of incidenceInfo is just echoed
            // through the event.
            incidenceMaterialPersistenceManager.deleteIncidenceMaterial(incidenceInfo.incidenceId)
            deleteIncidenceMaterialComplete.postValue(incidenceInfo)
        }
    }

    /**
     * No event is posted, so the caller knows the delete is done only because this call returns
     * after it.
     */
    override fun deleteAllIncidenceMaterial(orderID: String) {
        runBlocking(Utils.getDispatcher()) {
            incidenceMaterialPersistenceManager.deleteAllIncidenceMaterial(orderID)
        }
    }

    /**
     * Runs the same query as getIncidenceMaterialList but sends the list to observers instead of
     * returning it.
     */
    override fun incidenceMaterialList(orderParentID: String, positionMaterial: String) {
        runBlocking(Utils.getDispatcher()) {
            val data = incidenceMaterialPersistenceManager.getIncidenceMaterialList(
                orderParentID,
                positionMaterial
            )
            incidencesMaterialList.postValue(data)
        }
    }

    override fun getIncidenceMaterialList(
        orderParentID: String,
        positionMaterial: String
    ): List<IncidencesMaterial> {
        return runBlocking(Utils.getDispatcher()) {
            // The async is awaited straight away, so the query has finished before the list is
            // returned.
            val job = async {
                incidenceMaterialPersistenceManager.getIncidenceMaterialList(
                    orderParentID,
                    positionMaterial
                )
            }
            job.await()
        }
    }

    override fun updateIncidenceMaterial(
        type: String, level: String, comment: String,
        description: String,
        positionMaterial: String,
        orderParentId: String,
        incidenceId: Int
    ) {
        runBlocking(Utils.getDispatcher()) {
            incidenceMaterialPersistenceManager.updateIncidenceMaterial(
                type,
                level,
                comment,
                description,
                positionMaterial,
                orderParentId,
                incidenceId
            )
            incidenceMaterialInsertOrUpdateCompleted.postValue(true)
        }
    }


    /**
     * Stores the result instead of returning it: a manager result of 7 leaves materialOperationID
     * as "7".
     */
    override fun getNextIncidenceMaterialID() {
        runBlocking(Utils.getDispatcher()) {
            val result = incidenceMaterialPersistenceManager.getNextIncidenceMaterialID()
            materialOperationID = result.toString()
        }
    }

    /**
     * Loads the full matching list and counts it: three stored incidences for that order and
     * position give 3.
     */
    override fun getNumberIncidenceMaterial(
        orderParentID: String,
        positionMaterial: String
    ): Int {
        return runBlocking(Utils.getDispatcher()) {
            val job = async {
                incidenceMaterialPersistenceManager.getIncidenceMaterialList(
                    orderParentID,
                    positionMaterial
                )
            }
            job.await().size
        }
    }

    /**
     * Images are inserted one at a time in list order; if one insert throws, the loop stops, the
     * rest of the list is skipped and earlier inserts are not undone.
     */
    override fun insertIncidenceImageMaterialList(incidencesMaterialImages: MutableList<IncidencesMaterialImages>) {
        runBlocking(Utils.getDispatcher()) {
            incidencesMaterialImages.forEach {
                incidenceMaterialImagesPersistenceManager.insertIncidenceMaterialImage(it)
            }
        }
    }

    /**
     * The annotation only declares InterruptedException to Java callers; Kotlin callers are not
     * forced to handle it.
     */
    @Throws(InterruptedException::class)
    override fun incidenceMaterialImageList(
        incidenceMaterialId: String,
        orderParentId: String,
        positionMaterial: String
    ) {
        runBlocking(Utils.getDispatcher()) {
            val data = incidenceMaterialImagesPersistenceManager.getIncidenceMaterialImageList(
                incidenceMaterialId,
                orderParentId,
                positionMaterial
            )
            getIncidencesMaterialImageList.postValue(data)
        }
    }

    override fun getIncidenceMaterialImageList(
        incidenceMaterialId: String,
        orderParentId: String,
        positionMaterial: String
    ): List<IncidencesMaterialImages> {
        return runBlocking(Utils.getDispatcher()) {
            val job = async {
                incidenceMaterialImagesPersistenceManager.getIncidenceMaterialImageList(
                    incidenceMaterialId,
                    orderParentId,
                    positionMaterial
                )
            }
            job.await()
        }
    }

    override fun deleteAllIncidenceMaterialImage(orderID: String) {
        runBlocking(Utils.getDispatcher()) {
            incidenceMaterialImagesPersistenceManager.deleteAllIncidenceMaterialImage(orderID)
        }
    }

    /**
     * Parses incidenceMaterialId with Integer.parseInt, so text that is not a number throws
     * NumberFormatException before any event is posted.
     */
    override fun getImagesMaterialWithTemp(
        incidenceMaterialId: String,
        orderParentId: String,
        positionMaterial: String
    ) {
        runBlocking(Utils.getDispatcher()) {
            val data: ArrayList<IncidenceImageInfo> = arrayListOf()
            incidenceMaterialImagesPersistenceManager.getIncidenceMaterialImageList(
                incidenceMaterialId,
                orderParentId,
                positionMaterial
            ).forEach {
                // Saved images are marked false here, while the temporary images added below are
                // marked true, so the two kinds remain distinguishable in one list.
                data.add(
                    IncidenceImageInfo(
                        Integer.parseInt(incidenceMaterialId),
                        it.orderParentId,
                        it.imgPath,
                        false
                    )
                )
            }
            val list = getListImagesTemp(Integer.parseInt(incidenceMaterialId))
            // Temporary images go in at index 0, ahead of the saved ones: two saved images plus
            // one temporary image give [temp, saved1, saved2].
            data.addAll(0, list)
            imagesMaterialWithTempList.postValue(data)
        }
    }

    /**
     * Reads every stored temporary path without filtering and stamps each one with the given id
     * and the flag true; with no stored paths it returns an empty list.
     */
    override fun getListImagesTemp(id: Int): List<IncidenceImageInfo> {
        return runBlocking(Utils.getDispatcher()) {
            val data: MutableList<IncidenceImageInfo> = mutableListOf()
            val job = async { incidenceImagePathTempPersistenceManager.getAllImageTempList() }
            val list = job.await()
            list.forEach {
                data.add(IncidenceImageInfo(id, it.orderParentId, it.imgPath, true))
            }
            data
        }
    }

    override fun deleteImageIncidenceMaterial(
        orderParentId: String,
        imgPath: String,
        imageToDelete: ImageToDelete
    ) {
        runBlocking(Utils.getDispatcher()) {
            // Only orderParentId and imgPath select which row is deleted; imageToDelete plays no
            // part in the delete.
            incidenceMaterialImagesPersistenceManager.deleteImageIncidenceMaterial(
                orderParentId,
                imgPath
            )
            // The ImageToDelete passed in is posted unchanged after the row is removed, so
            // observers receive exactly the object the caller supplied.
            imagesMaterialToDelete.postValue(imageToDelete)
        }
    }

}
