/*
 * Holds two composable lambdas for the request dialogs: one shows a request summary and the other
 * asks to delete a registry item.
 */
package com.tortaro.barcelo.requests

import androidx.compose.runtime.Composable

import com.tortaro.barcelo.compose_components.compose_dialogs.DeleteRegistryDialogContent
import com.tortaro.barcelo.compose_components.compose_dialogs.RequestSummaryDialogContent
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry

// Shared composable lambdas used by the requests navigation dialogs
internal object `ComposableSingletons$RequestsNavigationKt` {

    /**
     * Takes Any and casts it, so the caller must pass a RequestRegistry or the cast throws.
     */
    val lambda_1: @Composable (Any) -> Unit = {
        RequestSummaryDialogContent(requestRegistry = it as RequestRegistry)
    }

    val lambda_2: @Composable (RegistryItem) -> Unit = { registry ->
        DeleteRegistryDialogContent(registry)
    }
}
