/*
 * Exposes the view model's onChangeComment as a String-taking function value through delegation.
 */
package com.tortaro.barcelo.feature_registry.presentation

private class OnChangeCommentAction(viewModel: InventoryRegistryViewModel) :
    (String) -> Unit by viewModel::onChangeComment
