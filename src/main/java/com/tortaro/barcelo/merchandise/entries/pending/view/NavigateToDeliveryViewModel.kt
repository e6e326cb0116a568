/*
 * Holds an order, a delivery note, its in-progress record and a note list as nullable mutable
 * fields that start empty.
 */
package com.tortaro.barcelo.merchandise.entries.pending.view

import androidx.lifecycle.ViewModel

import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.order.OrderInCurse

class NavigateToDeliveryViewModel: ViewModel() {
    var order: Order?= null
    var delivery: Albarane?= null
    var infoInCurse: OrderInCurse ?= null
    var listDeliveryNotes: List<Albarane> ?= null

    /**
     * Defaults to true until a caller sets it.
     */
    var isOrder = true

}
