/*
 * Registers a ConnectivityManager callback for networks with internet over Wi-Fi or cellular, and
 * stores it so unregisterNetworkCallback can remove it later.
 */
package com.tortaro.barcelo.feature_base.util

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkListener(
    private val connectivityManager: ConnectivityManager
) {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private fun registerNetworkCallback(
        networkRequest: NetworkRequest,
        callback: ConnectivityManager.NetworkCallback
    ) {
        // Overwrites any callback stored earlier, so unregistering removes only the latest one.
        networkCallback = callback
        connectivityManager.registerNetworkCallback(networkRequest, callback)
    }

    fun registerNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        registerNetworkCallback(networkRequest, callback)
    }

    fun unregisterNetworkCallback() {
        // An IllegalArgumentException, which the platform throws for a callback that isn't
        // registered, is ignored, and the field is cleared either way, so repeated calls do no
        // harm.
        try {
            if (networkCallback != null)
                connectivityManager.unregisterNetworkCallback(networkCallback!!)
        } catch (_: IllegalArgumentException) {
        } finally {
            networkCallback = null
        }
    }
}
