/*
 * Asks the incidence view model to fetch the list of typifications.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

suspend fun getListIncidenceType() {
    IncidenceFragment.incidenceViewModelImpl.getTypificationsList()
}
