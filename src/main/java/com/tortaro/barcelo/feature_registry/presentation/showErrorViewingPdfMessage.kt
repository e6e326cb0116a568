/*
 * Replaces any visible snackbar with a localized message about a PDF viewing error.
 */
package com.tortaro.barcelo.feature_registry.presentation

import androidx.compose.material3.SnackbarHostState

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.Util

internal suspend fun showErrorViewingPdfMessage(snackbarHostState: SnackbarHostState) {
    // Dismissing first lets the new message appear at once instead of queuing behind the current
    // one.
    snackbarHostState.currentSnackbarData?.dismiss()
    val errorMessage = Util.context.getString(R.string.error_viewing_pdf)
    // Suspends until this snackbar is dismissed or times out.
    snackbarHostState.showSnackbar(errorMessage)
}
