/*
 * Copies temporary images into the header incidence. Each temp image for the current header
 * operation is appended to the caller's list with the selected order id, and the whole list is
 * then saved.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeaderImages

suspend fun insertImageListFromTempIntoHeader(arrayIncidenceHeaderImage: MutableList<IncidencesHeaderImages>) {
    // headerOperationID must parse as an Int, or toInt throws NumberFormatException.
    IncidenceFragment.incidenceViewModelImpl.getListImagesTemp(IncidenceFragment.incidenceHeaderViewModelImpl.headerOperationID.toInt())
        .forEach { iit ->
            arrayIncidenceHeaderImage.add(
                IncidencesHeaderImages(
                    iit.incidentParentId,
                    IncidenceFragment.incidenceViewModelImpl.orderSelected?.idOrder ?: "",
                    iit.imgPath
                )
            )
        }
    IncidenceFragment.incidenceHeaderViewModelImpl.insertIncidenceHeaderImageList(
        arrayIncidenceHeaderImage
    )
}
