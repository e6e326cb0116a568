/*
 * Passes image calls for material incidences straight through to one
 * IncidenceMaterialImagesRepository, built from the application when the manager is created.
 * Inserting is the only call that also touches shared state: it raises the global
 * UserProperties.numPhotos count before the row is stored.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.material.business

import android.app.Application
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.persistence.incidences.material.IncidenceMaterialImagesRepository
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterialImages

class IncidenceMaterialImagesPersistenceManager (val application: Application) {

    private var incidenceMaterialImagesRepository : IncidenceMaterialImagesRepository =
        IncidenceMaterialImagesRepository(application)

    fun insertIncidenceMaterialImage(incidenceMaterialImages: IncidencesMaterialImages) {

        // The count rises before the repository call. Neither delete method here lowers it, so
        // removing images leaves numPhotos where it was.
        UserProperties.numPhotos++
        incidenceMaterialImagesRepository.insertIncidenceMaterialImage(incidenceMaterialImages)
    }

    fun deleteAllIncidenceMaterialImage(orderParentId: String) {
        incidenceMaterialImagesRepository.deleteAllIncidenceMaterialImage(orderParentId)
    }
    fun deleteImageIncidenceMaterial(orderParentId: String, imgPath: String) {
        incidenceMaterialImagesRepository.deleteImageIncidenceMaterial(orderParentId, imgPath)
    }

    fun getIncidenceMaterialImageList(incidenceMaterialId: String, orderParentId: String, positionMaterial: String): List<IncidencesMaterialImages> {
        return incidenceMaterialImagesRepository.getIncidenceMaterialImageList(incidenceMaterialId, orderParentId, positionMaterial)
    }

}
