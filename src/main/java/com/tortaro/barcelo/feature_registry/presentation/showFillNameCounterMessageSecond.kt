/*
 * Shows the localized fill-name-counter message in a snackbar after removing any snackbar already
 * shown.
 */
package com.tortaro.barcelo.feature_registry.presentation

import androidx.compose.material3.SnackbarHostState

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.Util

private suspend fun showFillNameCounterMessageSecond(errorCounterSnackBarHostState: SnackbarHostState) {
    // Dismissing the active snackbar lets this message show right away, not after a wait.
    errorCounterSnackBarHostState.currentSnackbarData?.dismiss()
    val message =
        Util.context.getString(R.string.message_fill_name_counter)

    // Suspends the coroutine until the snackbar is dismissed or its duration runs out.
    errorCounterSnackBarHostState
        .showSnackbar(message)
}
