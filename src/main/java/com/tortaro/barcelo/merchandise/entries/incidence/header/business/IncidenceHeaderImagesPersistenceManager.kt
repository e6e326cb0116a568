/*
 * Wraps a header-image repository built from the application and forwards each call with the same
 * arguments. Only insertion does extra work: it raises the shared photo count in UserProperties
 * before the repository insert.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.header.business

import android.app.Application
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.persistence.incidences.header.IncidenceHeaderImagesRepository
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeaderImages

class IncidenceHeaderImagesPersistenceManager (val application: Application) {

    private var incidenceHeaderImagesRepository: IncidenceHeaderImagesRepository = IncidenceHeaderImagesRepository(
        application
    )

    fun insertIncidenceHeaderImage(incidenceMaterialImages: IncidencesHeaderImages) {
        // The count goes up before the repository call, so it is already raised if that insert
        // throws. No method here lowers it, so deletes leave it unchanged.
        UserProperties.numPhotos += 1
        incidenceHeaderImagesRepository.insertIncidenceHeaderImage(incidenceMaterialImages)
    }

    /**
     * Removes by order id alone, while deleteIncidenceHeaderImage also narrows by incidence id.
     */
    fun deleteAllIncidenceHeaderImage(orderParentId: String) {
        incidenceHeaderImagesRepository.deleteAllIncidenceHeaderImage(orderParentId)
    }

    fun deleteImageIncidenceHeader(orderParentId: String, imgPath: String) {
        incidenceHeaderImagesRepository.deleteImageIncidenceHeader(orderParentId,imgPath)
    }

    fun getIncidenceHeaderImageList(incidenceIdParentId: String, orderParentId: String): List<IncidencesHeaderImages> {
        return incidenceHeaderImagesRepository.getIncidenceHeaderImageList(incidenceIdParentId,orderParentId)
    }

    fun deleteIncidenceHeaderImage(incidenceIdParentId: String, orderParentId: String) {
        incidenceHeaderImagesRepository.deleteIncidenceHeaderImage(incidenceIdParentId, orderParentId)
    }
}
