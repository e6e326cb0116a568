/*
 * Exposes the view model's unshowSummaryDialog as a no-argument function value through delegation.
 */
package com.tortaro.barcelo.feature_registry.presentation

private class UnshowSummaryDialogAction(viewModel: InventoryRegistryViewModel) :
    () -> Unit by viewModel::unshowSummaryDialog
