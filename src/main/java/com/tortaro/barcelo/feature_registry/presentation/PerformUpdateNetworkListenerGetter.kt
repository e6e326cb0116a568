package com.tortaro.barcelo.feature_registry.presentation

import com.tortaro.barcelo.feature_base.util.NetworkListener

private class PerformUpdateNetworkListenerGetter(
    private val viewModel: InventoryRegistryViewModel,
) : () -> NetworkListener {
    /**
     * Reads networkListener on each call, so a replaced listener is seen.
     */
    override fun invoke() = viewModel.networkListener
}
