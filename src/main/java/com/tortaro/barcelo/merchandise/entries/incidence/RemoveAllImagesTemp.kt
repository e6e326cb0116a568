/*
 * Asks the shared incidence view model to delete its temporary images.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

suspend fun removeAllImagesTemp() {
    IncidenceFragment.incidenceViewModelImpl.deleteAllImageTemp()
}
