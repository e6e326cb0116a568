/*
 * Suspends while the header view model held by IncidenceFragment inserts the given header.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader

suspend fun insertIncidenceHeader(incidenceHeader: IncidencesHeader) {
    IncidenceFragment.incidenceHeaderViewModelImpl.insertIncidenceHeader(
        incidenceHeader
    )
}
