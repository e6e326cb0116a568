/*
 * Extends the two-option dialog state so that it also holds the SendRequestRequest being
 * summarised, alongside the inherited title, content, button texts and callbacks.
 */
package com.tortaro.barcelo.requests.feature_registry.presentation

import androidx.compose.runtime.Composable

import com.tortaro.barcelo.requests.feature_registry.domain.model.SendRequestRequest
import com.tortaro.barcelo.util.DialogState

/**
 * Dialog state of the dialog that shows the summary of a request registry before sending it.
 */
class RequestRegistrySendSummaryDialogState(
    dialogTitle: String,
    content: @Composable () -> Unit = {},
    primaryButtonText: String? = null,
    primaryButtonContent: (@Composable () -> Unit)? = null,
    onClickPrimary: () -> Unit,
    secondaryButtonText: String,
    onClickSecondary: () -> Unit,
    onDismiss: () -> Unit = {},
    val sendRequestRequest: SendRequestRequest
) : DialogState.TwoOptionsDialogState(
    dialogTitle,
    content,
    primaryButtonText,
    primaryButtonContent,
    secondaryButtonText,
    onClickPrimary,
    onClickSecondary,
    onDismiss
) {
    // Builds a new state instead of changing this one. Each omitted argument falls back to the
    // current value, so passing only a new sendRequestRequest keeps the same title, buttons and
    // callbacks.
    fun copyWithSendRequest(
        dialogTitle: String = this.dialogTitle,
        content: @Composable () -> Unit = this.content,
        primaryButtonText: String? = this.primaryButtonText,
        primaryButtonContent: (@Composable () -> Unit)? = this.primaryButtonContent,
        onClickPrimary: () -> Unit = this.onClickPrimary,
        secondaryButtonText: String = this.secondaryButtonText,
        onClickSecondary: () -> Unit = this.onClickSecondary,
        onDismiss: () -> Unit = this.onDismiss,
        sendRequestRequest: SendRequestRequest = this.sendRequestRequest
    ) : RequestRegistrySendSummaryDialogState {
        // This class's constructor takes onClickPrimary before secondaryButtonText, while the
        // parent takes secondaryButtonText first, so these arguments follow this class's order.
        return RequestRegistrySendSummaryDialogState(
            dialogTitle,
            content,
            primaryButtonText,
            primaryButtonContent,
            onClickPrimary,
            secondaryButtonText,
            onClickSecondary,
            onDismiss,
            sendRequestRequest
        )
    }
}
