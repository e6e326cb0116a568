package com.tortaro.barcelo.merchandise.entries.material.view.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.components.LabeledSwitch
import com.tortaro.barcelo.merchandise.R

internal class MaterialReturnableSwitch(
    private val fragment: DetailMaterialGestionFragment
) {
    @Composable
    operator fun invoke() {
        // Display only: onChange ignores toggles, and markedReturn must be non-null here or !!
        // throws.
        LabeledSwitch(stringResource(R.string.label_returnable), labelMinWidth = 20,
            onChange = {}, checked = fragment.material.markedReturn!!)
    }
}
