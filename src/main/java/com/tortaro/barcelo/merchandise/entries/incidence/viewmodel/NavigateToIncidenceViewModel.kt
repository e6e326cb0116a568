/*
 * Holds the selected incidence and whether it is a header type, with no logic.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.viewmodel

import androidx.lifecycle.ViewModel

import com.tortaro.barcelo.persistence.incidences.IncidenceInfo

class NavigateToIncidenceViewModel : ViewModel() {
    var incidence: IncidenceInfo? = null
    var isTypeHeader: Boolean = false
}
