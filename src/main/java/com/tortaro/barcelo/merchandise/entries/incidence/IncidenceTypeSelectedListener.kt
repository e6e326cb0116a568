/*
 * Stores the spinner's chosen incidence type and description in IncidenceFragment's companion
 * fields.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import android.view.View
import android.widget.AdapterView

import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceWS

class IncidenceTypeSelectedListener : AdapterView.OnItemSelectedListener{
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // A null parent, or an item that is not an IncidenceWS, yields null, and both fields then
        // reset to empty strings.
        val incidenceWS: IncidenceWS? = parent?.getItemAtPosition(position) as? IncidenceWS

        IncidenceFragment.type = incidenceWS?.type ?: ""
        IncidenceFragment.description = incidenceWS?.description ?: ""
    }

    /**
     * When the selection is cleared, the previously stored type and description stay unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
