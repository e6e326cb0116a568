/*
 * Orders incidences by description; compareValues ranks a null description before any non-null
 * one.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceWS

class IncidenceDescriptionComparator : Comparator<IncidenceWS>{
    override fun compare(a: IncidenceWS, b: IncidenceWS): Int = compareValues(a.description, b.description)
}
