/*
 * Joins a Wi-Fi network by requesting it with a WifiNetworkSpecifier, which needs Android 10 or
 * later, and binds the whole process to it once it is available. The suspended call resumes with
 * true from onAvailable and false from onUnavailable. The callback is kept in a field so reset can
 * unbind the process and unregister it. onLost does the same cleanup itself and clears the field
 * only if the field still holds that callback.
 */
package com.renvitro.ime.deploy.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WifiDelegateQ(private val connectivityManager: ConnectivityManager) : IWifiDelegate {
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override suspend fun bindProcessToWifi(ssid: String, password: String): Boolean =
        suspendCoroutine { continuation ->
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onUnavailable() {
                    super.onUnavailable()
                    continuation.resume(false)
                }

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // After binding, this process's traffic goes over the joined network instead
                    // of the default one.
                    connectivityManager.bindProcessToNetwork(network)
                    continuation.resume(true)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    connectivityManager.bindProcessToNetwork(null)
                    connectivityManager.unregisterNetworkCallback(this)
                    // A newer request may have replaced the field, so only this callback's own
                    // reference is cleared.
                    if (networkCallback === this) networkCallback = null
                }
            }
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .build()
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(specifier)
                .build()
            connectivityManager.requestNetwork(request, networkCallback!!)
        }

    override fun reset() {
        connectivityManager.bindProcessToNetwork(null)
        networkCallback?.also {
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
    }
}
