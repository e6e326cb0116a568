/*
 * Holds a nullable Traza and its nullable Linea as mutable fields, so one screen can hand both to
 * the traceability detail screen.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.detail.traceability

import androidx.lifecycle.ViewModel

import com.tortaro.barcelo.persistence.historical.Linea
import com.tortaro.barcelo.persistence.historical.Traza

class NavigationToTraceabilityHistoricalViewModel:ViewModel() {
    var trace:Traza? = null
    var lineSelected: Linea? = null
}
