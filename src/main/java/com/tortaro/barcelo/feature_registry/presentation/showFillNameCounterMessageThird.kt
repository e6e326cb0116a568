/*
 * Shows the localized fill-name-counter message in a snackbar, replacing any snackbar currently
 * displayed.
 */
package com.tortaro.barcelo.feature_registry.presentation

import androidx.compose.material3.SnackbarHostState

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.Util

private suspend fun showFillNameCounterMessageThird(errorCounterSnackBarHostState: SnackbarHostState) {
    // Without a current snackbar nothing is dismissed; with one, it is cleared so this message
    // shows at once.
    errorCounterSnackBarHostState.currentSnackbarData?.dismiss()
    val message =
        Util.context.getString(R.string.message_fill_name_counter)

    // Suspends the caller until this snackbar is dismissed or times out.
    errorCounterSnackBarHostState
        .showSnackbar(message)
}
