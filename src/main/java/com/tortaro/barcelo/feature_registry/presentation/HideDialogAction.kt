/*
 * Exposes the view model's hideDialog as a plain no-argument function value through delegation.
 */
package com.tortaro.barcelo.feature_registry.presentation

private class HideDialogAction(private val viewModel: InventoryRegistryViewModel) : () -> Unit by viewModel::hideDialog
