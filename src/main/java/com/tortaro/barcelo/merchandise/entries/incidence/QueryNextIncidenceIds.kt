/*
 * Sets the operation id for the current header or material mode: a selected incidence reuses its
 * own id, and otherwise the view model's next-id query runs.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

suspend fun queryNextIncidenceIds() {
    if (IncidenceFragment.isTypeIncidenceHeader) {
        IncidenceFragment.incidenceSelected?.let {
            // The let block returns the assignment's non-null Unit, so the elvis branch runs only
            // when incidenceSelected is null.
            IncidenceFragment.incidenceHeaderViewModelImpl.headerOperationID = it.incidenceId.toString()
        } ?: IncidenceFragment.incidenceHeaderViewModelImpl.getNextIncidenceHeaderID()
    } else {
        IncidenceFragment.incidenceSelected?.let {
            IncidenceFragment.incidenceMaterialViewModelImpl.materialOperationID = it.incidenceId.toString()
        } ?: IncidenceFragment.incidenceMaterialViewModelImpl.getNextIncidenceMaterialID()
    }
}
