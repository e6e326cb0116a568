/*
 * Shows the localized fill-name-counter message in a snackbar, first dismissing any snackbar on
 * screen.
 */
package com.tortaro.barcelo.feature_registry.presentation

import androidx.compose.material3.SnackbarHostState

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.Util

private suspend fun showFillNameCounterMessageFourth(errorCounterSnackBarHostState: SnackbarHostState) {
    // Without this dismissal, showSnackbar would wait for the current snackbar to finish first.
    errorCounterSnackBarHostState.currentSnackbarData?.dismiss()
    val message =
        Util.context.getString(R.string.message_fill_name_counter)

    // Suspends the caller until the snackbar goes away through a dismissal or a timeout.
    errorCounterSnackBarHostState
        .showSnackbar(message)
}
