/*
 * When no incidences remain for a material position in an order, marks that material as having
 * none, then navigates up one screen.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import androidx.navigation.fragment.findNavController

import com.tortaro.barcelo.persistence.incidences.IncidenceInfo

internal fun navigateAfterMaterialIncidence(incidenceInfo: IncidenceInfo, fragment: IncidenceFragment) {
    // Only a count of exactly zero clears the flag; any other count leaves it unchanged.
    if (IncidenceFragment.incidenceMaterialViewModelImpl.getNumberIncidenceMaterial(orderParentID = incidenceInfo.orderParentId, positionMaterial = incidenceInfo.positionMaterial) == 0)
        fragment.updateIsHaveIncidence(false, materialPosition = incidenceInfo.positionMaterial, orderId = incidenceInfo.orderParentId)
    fragment.findNavController().navigateUp()
}
