/*
 * Suspends while the material view model held by IncidenceFragment inserts the single given
 * incidence material.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterial

suspend fun insertIncidenceMaterial(incidencesMaterial: IncidencesMaterial) {
    IncidenceFragment.incidenceMaterialViewModelImpl.insertIncidenceMaterial(
        incidencesMaterial
    )
}
