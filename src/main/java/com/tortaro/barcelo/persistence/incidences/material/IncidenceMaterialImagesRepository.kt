/*
 * Wraps IncidenceMaterialImagesDAO and gets it once from the BarceloDatabase instance when
 * constructed. Because that lookup may give null, every method uses a safe call. Without a DAO,
 * writes do nothing and the list read returns a new empty list, so callers cannot tell this case
 * from having no matching rows.
 */
package com.tortaro.barcelo.persistence.incidences.material

import android.app.Application
import com.tortaro.barcelo.persistence.BarceloDatabase

class IncidenceMaterialImagesRepository (application: Application) {
    /**
     * Nullable because db?. in init yields null when getInstance returns null.
     */
    private val incidenceMaterialImagesDAO: IncidenceMaterialImagesDAO?

    init {
        val db = BarceloDatabase.getInstance(application)
        incidenceMaterialImagesDAO = db?.incidenceMaterialImagesDAO()
    }


    fun insertIncidenceMaterialImage (incidenceMaterialImages: IncidencesMaterialImages){
        incidenceMaterialImagesDAO?.insertIncidenceMaterialImage(incidenceMaterialImages)
    }

    fun deleteAllIncidenceMaterialImage(orderParentId: String){
        incidenceMaterialImagesDAO?.deleteAllIncidenceMaterialImage( orderParentId)
    }

    fun deleteImageIncidenceMaterial(orderParentId: String, imgPath: String){
        incidenceMaterialImagesDAO?.deleteImageIncidenceMaterial(orderParentId, imgPath)
    }

    fun getIncidenceMaterialImageList(incidenceMaterialId : String, orderParentId : String, positionMaterial : String): List<IncidencesMaterialImages>{
        // The elvis fallback gives a new empty ArrayList when no DAO is available.
        return incidenceMaterialImagesDAO?.getIncidenceMaterialImageList(incidenceMaterialId, orderParentId, positionMaterial) ?: ArrayList<IncidencesMaterialImages>()
    }
}
