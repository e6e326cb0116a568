/*
 * Forwards whether one material position of an order has an incidence to the companion-held
 * material view model, on a new IO coroutine that the caller does not wait for.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun IncidenceFragment.updateIsHaveIncidence(
    isHaveIncidence: Boolean,
    materialPosition: String,
    orderId: String
) {
    CoroutineScope(Dispatchers.IO).launch {
        IncidenceFragment.materialViewModel.updateIsHaveIncidence(isHaveIncidence, materialPosition, orderId)
    }
}
