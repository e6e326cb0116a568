/*
 * Shows the localized fill-name-counter message in a snackbar, replacing whatever snackbar is
 * shown now.
 */
package com.tortaro.barcelo.feature_registry.presentation

import androidx.compose.material3.SnackbarHostState

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.Util

private suspend fun showFillNameCounterMessage(errorCounterSnackBarHostState: SnackbarHostState) {
    // Clears the current snackbar so this message is not queued behind it.
    errorCounterSnackBarHostState.currentSnackbarData?.dismiss()
    val message =
        Util.context.getString(R.string.message_fill_name_counter)

    // Suspends the calling coroutine until the snackbar is dismissed or times out.
    errorCounterSnackBarHostState
        .showSnackbar(message)
}
