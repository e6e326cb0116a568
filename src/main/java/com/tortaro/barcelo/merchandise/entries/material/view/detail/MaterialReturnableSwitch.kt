package com.tortaro.barcelo.merchandise.entries.material.view.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.components.LabeledSwitch
import com.tortaro.barcelo.merchandise.R

/**
 * Display only: toggles are ignored and the switch shows the material's markedReturn.
 */
@Composable
internal fun ReturnSwitchContent(fragment: DetailMaterialGestionFragment) {
    LabeledSwitch(stringResource(R.string.label_returnable), fontSize = 20,
        onCheckChange = {}, checked = fragment.material?.markedReturn ?: false)
}

/**
 * Editable: a toggle updates the state, the material and its stored line.
 */
@Composable
internal fun ReturnSwitchContent(fragment: DetailMaterialGestionFragment, markedReturn: MutableState<Boolean>) {
    LabeledSwitch(stringResource(R.string.label_returnable), fontSize = 20,
        onCheckChange = { checked ->
            markedReturn.value = checked
            fragment.material?.let { material ->
                material.markedReturn = checked
                fragment.materialViewModel.updateMarkedReturn(checked, material.lineMaterialId)
            }
        }, checked = markedReturn.value)
}
