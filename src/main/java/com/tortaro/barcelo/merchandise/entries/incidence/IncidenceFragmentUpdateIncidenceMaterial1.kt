/*
 * Hands an incidence material update to the view model held on the fragment's companion object,
 * running it in a new IO coroutine so the caller returns before the write finishes.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun IncidenceFragment.updateIncidenceMaterial(
    type: String,
    level: String,
    comment: String,
    description: String,
    positionMaterial: String,
    orderParentId: String,
    incidenceId: Int
) {
    // A fresh scope is created on each call and nothing keeps it, so this job is not tied to the
    // fragment's lifecycle and its outcome is not reported back here.
    CoroutineScope(Dispatchers.IO).launch {
        IncidenceFragment.incidenceMaterialViewModelImpl.updateIncidenceMaterial(
            type,
            level,
            comment,
            description,
            positionMaterial,
            orderParentId,
            incidenceId
        )
    }
}
