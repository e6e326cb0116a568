/*
 * Wraps the caller's toolbar composable so invoking it shows the localized historical tab title.
 */
package com.tortaro.barcelo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

/**
 * Toolbar titled with the historical tab name.
 */
class HistoricalTabToolbar(
    private val toolbar: @Composable (String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        toolbar(stringResource(R.string.tab_historical))
    }
}
