/*
 * Copies the temporary images stored under the id held in the IntRef into material image records
 * for one order and material position, then inserts the whole list in one call.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterialImages
import kotlin.jvm.internal.Ref

suspend fun insertImageListFromTempIntoMaterials(
    id: Ref.IntRef,
    orderId: String,
    materialPosition: String,
    arrayIncidenceImagesImage: MutableList<IncidencesMaterialImages>
) {
    IncidenceFragment.incidenceViewModelImpl.getListImagesTemp(id.element).forEach {
        // Each record keeps the temporary image's parent id and path and takes orderId and
        // materialPosition from the arguments.
        val images = IncidencesMaterialImages(
            it.incidentParentId,
            orderId,
            materialPosition,
            it.imgPath
        )
        // The caller's list is appended to and never cleared here, so entries it already holds are
        // inserted along with the new ones.
        arrayIncidenceImagesImage.add(images)
    }
    IncidenceFragment.incidenceMaterialViewModelImpl.insertIncidenceImageMaterialList(
        arrayIncidenceImagesImage
    )
}
