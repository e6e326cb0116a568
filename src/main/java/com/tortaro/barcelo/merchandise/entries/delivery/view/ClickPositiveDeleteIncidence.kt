/*
 * Deletes the incidence header at the given list position; it does nothing while the list is
 * unset.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

internal suspend fun DeliveryFragment.clickPositiveDeleteIncidence(position: Int) {
    incidenceHeaderViewModelImpl.incidencesHeaderList.value?.let {
        val incidenceHeader = it[position]
        deleteIncidenceHeader(incidenceHeader)
    }
}
