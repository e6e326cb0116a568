/*
 * Draws the warehouse selection toolbar by calling the injected toolbar with its localized title
 * and a null action.
 */
package com.tortaro.barcelo.requests

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R

class RequestsNavigationWarehouseToolbar(
	private val toolbar: @Composable (String, (() -> Unit)?) -> Unit
) {
	
	@Composable
	operator fun invoke() {
		toolbar(
			stringResource(id = R.string.label_select_warehouse),
			null
		)
	}
}
