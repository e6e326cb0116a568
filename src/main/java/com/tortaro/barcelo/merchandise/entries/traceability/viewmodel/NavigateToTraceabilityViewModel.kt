/*
 * Keeps a traceability, a line material and a selected order in nullable, mutable fields of a
 * ViewModel, all starting as null.
 */
package com.tortaro.barcelo.merchandise.entries.traceability.viewmodel

import androidx.lifecycle.ViewModel

import com.tortaro.barcelo.model.module.Traceability
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.material.LineMaterial

class NavigateToTraceabilityViewModel : ViewModel() {
    var traceability: Traceability? = null
    var material: LineMaterial? = null
    var orderSelected: Order? = null
}
