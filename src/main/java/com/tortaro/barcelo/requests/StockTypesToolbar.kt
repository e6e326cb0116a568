/*
 * Wraps the shared toolbar slot with the stock type selection title.
 */
package com.tortaro.barcelo.requests

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R as core_R

/**
 * The null second argument gives the toolbar no back action.
 */
@Composable
fun StockTypesToolbar(
    toolbar: @Composable (title: String, onBackAction: (() -> Unit)?
    ) -> Unit
): @Composable () -> Unit = {
    toolbar(
        stringResource(id = core_R.string.nav_option_select_stock_type),
        null
    )
}
