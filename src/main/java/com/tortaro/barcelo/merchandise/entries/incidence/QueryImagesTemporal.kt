/*
 * Reads the current operation id from the header or material view model, depending on
 * IncidenceFragment's mode, and loads that operation's temporary images to decide whether the
 * pictures list is shown.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import android.view.View

// Shows the picture list only when the current operation has temporary images
suspend fun queryImagesTemporal() {
    // The id is stored as a string, so toInt throws NumberFormatException unless it has already
    // been set to a number, as queryNextIncidenceIds does for a selected incidence.
    val parseInt: Int = if (IncidenceFragment.isTypeIncidenceHeader) {
        IncidenceFragment.incidenceHeaderViewModelImpl.headerOperationID.toInt()
    } else {
        IncidenceFragment.incidenceMaterialViewModelImpl.materialOperationID.toInt()
    }
    IncidenceFragment.incidenceViewModelImpl.getListImagesTemp(parseInt).let { list ->
        if (list.isEmpty()) {
            // GONE rather than INVISIBLE, so the empty list takes no layout space.
            IncidenceFragment.binding.rvPictures.visibility = View.GONE
        } else {
            IncidenceFragment.binding.rvPictures.visibility = View.VISIBLE
        }
    }
}
