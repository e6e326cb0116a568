/*
 * Holds composable lambdas for dialog content. Two of them show the inventory summary dialog and
 * the delete-registry dialog, and two draw nothing. The summary lambda casts its Any argument to
 * InventoryRegistry, so any other type throws ClassCastException.
 */
package com.tortaro.barcelo

import androidx.compose.runtime.Composable
import com.tortaro.barcelo.compose_components.compose_dialogs.DeleteRegistryDialogContent
import com.tortaro.barcelo.compose_components.compose_dialogs.InventorySummaryDialogContent
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry

/**
 * ComposableSingletons equivalent for InventoriesNavigation.kt
 */

internal val inventorySummaryDialogContent: @Composable (Any) -> Unit = { registry ->
    InventorySummaryDialogContent(registry as InventoryRegistry)
}

internal val deleteRegistryDialogContent: @Composable (RegistryItem) -> Unit = { registryItem ->
    DeleteRegistryDialogContent(registryItem)
}

/**
 * Accepts any argument and emits no UI, giving the summary slot a do-nothing value with the same
 * (Any) signature.
 */
internal val noSummaryDialogContent: @Composable (Any) -> Unit = { _ ->
}

/**
 * Delete-slot counterpart of the empty lambda above: it takes a RegistryItem and draws nothing.
 */
internal val noDeleteDialogContent: @Composable (RegistryItem) -> Unit = { _ ->
}
