/*
 * Passes edited header fields to the header view model, mapping the operation argument onto
 * incidenceId and the order argument onto orderParentId.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

internal fun updateIncidenceHeaderInViewModel(type: String, level: String, comment: String, operation: String, orderParent: String, description: String){
    IncidenceFragment.incidenceHeaderViewModelImpl.updateIncidenceHeader(
        type = type,
        level = level,
        comment = comment,
        incidenceId = operation,
        orderParentId = orderParent,
        description = description
    )
}
