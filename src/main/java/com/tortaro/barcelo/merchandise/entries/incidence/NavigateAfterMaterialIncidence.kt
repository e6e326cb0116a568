package com.tortaro.barcelo.merchandise.entries.incidence

import androidx.navigation.fragment.findNavController

import com.tortaro.barcelo.persistence.incidences.IncidenceInfo

private fun navigateAfterMaterialIncidence(incidenceInfo: IncidenceInfo, fragment: IncidenceFragment) {
    // Clears the material's incidence flag only when none remain at that position; navigation up
    // happens either way.
    if (IncidenceFragment.incidenceMaterialViewModelImpl.getNumberIncidenceMaterial(operationId = incidenceInfo.orderParentId, position = incidenceInfo.positionMaterial) == 0)
        fragment.updateIsHaveIncidence(false, position =  incidenceInfo.positionMaterial, operationId = incidenceInfo.orderParentId)
    fragment.findNavController().navigateUp()
}
