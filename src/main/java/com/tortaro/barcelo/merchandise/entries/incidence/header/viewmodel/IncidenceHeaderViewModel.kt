/*
 * Declares what a header-incidence view model offers over headers, header images and temporary
 * images. Most methods return Unit, so any list, id or count they produce is not handed back by
 * the call itself. Only getListImagesTemp and getIncidenceHeaderImageList return data directly.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.header.viewmodel

import com.tortaro.barcelo.merchandise.entries.incidence.model.ImageToDelete
import com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfo
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeaderImages

interface IncidenceHeaderViewModel {
    fun deleteAllImagesIncidenceHeader(orderParentId: String)
    fun deleteImageIncidenceHeader(orderParentId: String, imgPath: String, imageToDelete: ImageToDelete)
    fun getImagesHeaderWithTemp(incidenceMaterialId: String, orderParentId: String)
    fun getNextIncidenceHeaderID()
    @Throws(InterruptedException::class)
    fun getIncidenceHeaderImages(incidenceIdParentId: String, orderParentId: String)
    fun insertIncidenceHeaderImageList(listIncidenceHeaderImages: List<IncidencesHeaderImages>)
    fun deleteAllIncidenceHeader(orderParentId: String)
    fun deleteIncidenceHeader(incidenceId: String, orderParentId: String)
    fun getIncidenceHeaderList(orderParentID : String)
    fun insertIncidenceHeader(incidencesHeader: IncidencesHeader)
    /**
     * Takes an Int id, while every other lookup here is keyed by String ids.
     */
    fun getListImagesTemp(id: Int): List<IncidenceImageInfo>
    fun getIncidenceHeaderImageList(
        incidenceIdParentId: String,
        orderParentId: String
    ): List<IncidencesHeaderImages>
    fun updateIncidenceHeader(
        type: String,
        level: String,
        comment: String,
        incidenceId: String,
        orderParentId: String,
        description: String
    )
    fun deleteIncidenceHeaderImage(
        incidenceIdParentId: String,
        orderParentId: String
    )
}
