/*
 * Declares the contract a material-incidence view model fulfils: loading and reading incidences
 * and their images for an order parent id and material position, plus insert, update and delete
 * calls. Several members come in pairs: a Unit-returning call such as incidenceMaterialList sits
 * beside a getter that returns the list directly. Image deletion takes an ImageToDelete together
 * with the path. Temporary images are reached through getImagesMaterialWithTemp and
 * getListImagesTemp.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.material.viewmodel

import com.tortaro.barcelo.merchandise.entries.incidence.model.ImageToDelete
import com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfo
import com.tortaro.barcelo.persistence.incidences.IncidenceInfo
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterial
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterialImages

interface IncidenceMaterialViewModel {

    fun incidenceMaterialList(orderParentID: String, positionMaterial: String)

    fun getIncidenceMaterialList(orderParentID: String, positionMaterial: String): List<IncidencesMaterial>

    fun getNumberIncidenceMaterial(orderParentID: String, positionMaterial: String): Int

    @Throws(InterruptedException::class)
    fun incidenceMaterialImageList(
        incidenceMaterialId: String,
        orderParentId: String,
        positionMaterial: String
    )

    fun getIncidenceMaterialImageList(
        incidenceMaterialId: String,
        orderParentId: String,
        positionMaterial: String
    ): List<IncidencesMaterialImages>

    fun deleteIncidenceMaterial(incidenceInfo:IncidenceInfo)

    fun updateIncidenceMaterial(
        type: String,
        level: String,
        comment: String,
        description: String,
        positionMaterial: String,
        orderParentId: String,
        incidenceId: Int,
    )

    fun deleteAllIncidenceMaterial(orderID: String)

    fun deleteAllIncidenceMaterialImage(orderID: String)

    fun deleteImageIncidenceMaterial(orderParentId: String, imgPath: String, imageToDelete: ImageToDelete)

    /**
     * Returns Unit here, unlike the manager's Int-returning method of the same name.
     */
    fun getNextIncidenceMaterialID()

    fun insertIncidenceMaterial(incidencesMaterial: IncidencesMaterial)

    fun insertIncidenceImageMaterialList(incidencesMaterialImages: MutableList<IncidencesMaterialImages>)

    fun getImagesMaterialWithTemp(incidenceMaterialId: String, orderParentId: String, positionMaterial: String)

    fun getListImagesTemp(id: Int): List<IncidenceImageInfo>

}
