/*
 * Requests the images of the incidence being edited from the header or material view model,
 * reading all of its context from IncidenceFragment's shared state. Header mode uses the header
 * operation ID. Material mode prefers the selected incidence's ID and position, then falls back to
 * the material operation ID and the selected material's position, and otherwise shows a snackbar.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import com.google.android.material.snackbar.Snackbar

internal fun loadSelectedImages(){
    if (IncidenceFragment.isTypeIncidenceHeader)
        // A missing selected order gives an empty order ID; the load still runs.
        IncidenceFragment.incidenceHeaderViewModelImpl.getImagesHeaderWithTemp(
            incidenceMaterialId = IncidenceFragment.incidenceHeaderViewModelImpl.headerOperationID,
            orderParentId = IncidenceFragment.incidenceViewModelImpl.orderSelected?.idOrder ?: ""
        )
    else{
        val incidenceInformation = IncidenceFragment.incidenceSelected
        val position = incidenceInformation?.positionMaterial
        // Both checks are needed: a selected incidence without a material position falls through
        // to the selected-material path.
        if (incidenceInformation != null && position != null){
            IncidenceFragment.incidenceMaterialViewModelImpl.getImagesMaterialWithTemp(
                incidenceMaterialId = IncidenceFragment.incidenceSelected?.incidenceId.toString(),
                orderParentId = IncidenceFragment.incidenceViewModelImpl.orderSelected?.idOrder ?: "",
                positionMaterial = position )
        }else{
            // Both the material and its position must be non-null; if either is null, the let
            // chain yields null and the run branch shows the snackbar.
            IncidenceFragment.materialSelected?.let{ materialInformation ->
                materialInformation.position?.let{ positionMaterial ->
                    IncidenceFragment.incidenceMaterialViewModelImpl.getImagesMaterialWithTemp(
                        incidenceMaterialId = IncidenceFragment.incidenceMaterialViewModelImpl.materialOperationID,
                        orderParentId = IncidenceFragment.incidenceViewModelImpl.orderSelected?.idOrder ?: "",
                        positionMaterial = positionMaterial
                    )
                }
            } ?: run{
                Snackbar.make(IncidenceFragment.binding.root, "material position undefined", Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
