/*
 * Deletes one incidence image. Temporary images go to the general incidence view model, and saved
 * ones go to the header or material view model, depending on the fragment's shared mode flag.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import com.tortaro.barcelo.merchandise.entries.incidence.model.ImageToDelete

suspend fun deleteImagePath(imagesToDelete: ImageToDelete) {
    if (imagesToDelete.isTemporal) {
        IncidenceFragment.incidenceViewModelImpl.deleteImagePathTemp(imagesToDelete)
    } else {
        // A saved image passes the selected order id, its path and the whole image object.
        if (IncidenceFragment.isTypeIncidenceHeader) {
            IncidenceFragment.incidenceHeaderViewModelImpl.deleteImageIncidenceHeader(
                IncidenceFragment.incidenceViewModelImpl.orderSelected?.idOrder ?: "",
                imagesToDelete.path,
                imagesToDelete
            )
        } else {
            IncidenceFragment.incidenceMaterialViewModelImpl.deleteImageIncidenceMaterial(
                IncidenceFragment.incidenceViewModelImpl.orderSelected?.idOrder ?: "",
                imagesToDelete.path,
                imagesToDelete
            )
        }
    }
}
