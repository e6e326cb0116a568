/*
 * Holds an order, a list of delivery notes and one chosen note as mutable view model state.
 */
package com.tortaro.barcelo.merchandise.entries.pending.view

import androidx.lifecycle.ViewModel

import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order

class PendingToSelectDeliveryViewModel: ViewModel() {
    var order: Order?= null
    /**
     * Starts as an empty list rather than null, so readers need no null check.
     */
    var listAlbarans : List<Albarane> = emptyList()
    var albarane: Albarane?= null
}
