/*
 * Confirms deletion of the incidence currently selected in IncidenceFragment. The positive button
 * deletes it through the header or material view model, following the fragment's shared mode flag,
 * then lowers the shared photo counter in UserProperties. The negative button does nothing.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import android.content.DialogInterface
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.util.DialogClickListener
import kotlinx.coroutines.runBlocking

class DeleteIncidenceClickListener : DialogClickListener {

    override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
        // runBlocking lets this non-suspending callback call the view models, and it blocks the
        // calling thread until the block returns.
        runBlocking {
            // If no incidence is selected, the click does nothing.
            val incidenceToRemove = IncidenceFragment.incidenceSelected
            incidenceToRemove?.let { incidence ->
                runBlocking {
                    if (IncidenceFragment.isTypeIncidenceHeader) {
                        // The header deletion takes the id as a string plus the parent order id,
                        // while the material deletion takes the whole incidence.
                        IncidenceFragment.incidenceHeaderViewModelImpl.deleteIncidenceHeader(
                            incidence.incidenceId.toString(), incidence.orderParentId
                        )
                        // The photos of the removed incidence no longer count
                        IncidenceFragment.incidentsAdapter?.getAllIncidentsScanned()?.let {
                            UserProperties.numPhotos = UserProperties.numPhotos - it.size
                        }
                    } else {
                        IncidenceFragment.incidenceMaterialViewModelImpl.deleteIncidenceMaterial(
                            incidence
                        )
                        IncidenceFragment.incidentsAdapter?.getAllIncidentsScanned()?.let {
                            UserProperties.numPhotos = UserProperties.numPhotos - it.size
                        }
                    }
                }
            }
        }
    }

    override fun clickNegativeButton(dialog: DialogInterface) {}
}
