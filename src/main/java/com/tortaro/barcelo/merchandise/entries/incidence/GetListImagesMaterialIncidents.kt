/*
 * Loads a material incidence's images, temporary ones included, by operation, order and position
 * through the material view model.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

suspend fun getListImagesMaterialIncidents(
    materialOperationId: String,
    currentOrderID: String,
    position: String
) {
    IncidenceFragment.incidenceMaterialViewModelImpl.getImagesMaterialWithTemp(
        materialOperationId, currentOrderID, position
    )
}
