/*
 * Passes the localized filter-page title to the caller-supplied toolbar composable, which decides
 * how it renders.
 */
package com.tortaro.barcelo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

@Composable
internal fun FilterToolbarContent(toolbar: @Composable (String) -> Unit) {
    toolbar(stringResource(id = R.string.title_filter_page))
}
