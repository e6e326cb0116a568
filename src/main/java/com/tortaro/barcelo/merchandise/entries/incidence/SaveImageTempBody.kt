/*
 * Records an image file path as a temporary image entry, tied to the current header or material
 * operation and to the selected order.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import com.tortaro.barcelo.persistence.incidenceimagepath_temp.IncidenceImageTemp

internal fun saveImageTempBody(imageFilePath: String){
    // The parent ID is the header or the material operation ID, depending on the mode, and it must
    // parse as an Int or toInt throws; a missing order gives an empty order ID.
    IncidenceFragment.incidenceViewModelImpl.insertImageTemp(
        IncidenceImageTemp(
            incidentParentId = if (IncidenceFragment.isTypeIncidenceHeader) IncidenceFragment.incidenceHeaderViewModelImpl.headerOperationID.toInt() else IncidenceFragment.incidenceMaterialViewModelImpl.materialOperationID.toInt(),
            orderParentId = IncidenceFragment.incidenceViewModelImpl.orderSelected?.idOrder ?: "",
            imgPath = imageFilePath,
            isHeader = IncidenceFragment.isTypeIncidenceHeader))
}
