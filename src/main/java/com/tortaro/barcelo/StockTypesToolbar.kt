package com.tortaro.barcelo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

/**
 * Composable para definir unicamente la funcionalidad de toolbar en la pantalla de stock types
 * */
@Composable
fun StockTypesToolbar(toolbar: @Composable (titleToolbar: String) -> Unit) {
    run {
        // The title is resolved with stringResource during composition, so it follows the current
        // configuration's locale.
        toolbar.invoke(
            stringResource(id = R.string.nav_option_select_stock_type)
        )
    }
}
