/*
 * Holds the incidence handed to the historical incidence fragment, which reads it through
 * getIncidence; the value is null until setIncidence is called.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.incidence

import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.persistence.historical.Incidencia

class NavigationToHistoricalIncidenceViewModel: ViewModel() {

    private var incidence: Incidencia? = null

    fun getIncidence() = incidence

    fun setIncidence(incidence: Incidencia?) {
        this.incidence = incidence
    }

}
