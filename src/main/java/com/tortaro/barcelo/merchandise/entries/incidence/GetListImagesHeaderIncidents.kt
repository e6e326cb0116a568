/*
 * Loads a header incidence's images, temporary ones included, through the header view model.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

suspend fun getListImagesHeaderIncidents(
    headerOperationId: String, currentOrderID: String
) {
    IncidenceFragment.incidenceHeaderViewModelImpl.getImagesHeaderWithTemp(headerOperationId, currentOrderID)
}
