/*
 * Declares the single operation that updates a line material's traceability.
 */
package com.tortaro.barcelo.merchandise.entries.traceability.viewmodel

import com.tortaro.barcelo.persistence.material.LineMaterial

interface TraceabilityViewModel {
    fun updateTraceability(material: LineMaterial)
}
