/*
 * Exposes the view model's onChangeDate as a Long-taking function value through delegation.
 */
package com.tortaro.barcelo.feature_registry.presentation

private class OnChangeDateAction(viewModel: InventoryRegistryViewModel) :
    (Long) -> Unit by viewModel::onChangeDate
