/*
 * Publishes whether the device is online as a StateFlow, seeded from NetworkUtils when the manager
 * is built. As a lifecycle observer it registers a default-network callback in onStart and
 * unregisters it in onStop, and the callback writes the flow on every capability change, gain or
 * loss. onResume re-reads the active network on demand; it takes no owner, so it is not the
 * lifecycle callback and only runs when called directly.
 */
package com.renvitro.ime.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 *网络变化的 收集
 */
class ConnectionManager(context: Context) : DefaultLifecycleObserver {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


    private val _networkStateFlow = MutableStateFlow(NetworkUtils.isNetworkAvailable(context))
    val networkStateFlow = _networkStateFlow.asStateFlow()

    /**
     * Keeps registration and unregistration paired, so repeated onStart or onStop calls register
     * or unregister the callback only once.
     */
    private var isNetworkCallbackRegistered = false


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        registerNetworkCallback()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        unregisterNetworkCallback()
    }

    fun onResume() {
        Timber.d("ConnectionManager onResume")
        _networkStateFlow.value = isActiveNetworkAvailable()
    }

    // Reads the active network; missing capabilities count as offline.
    private fun isActiveNetworkAvailable(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.isAvailable ?: false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            // Uses the capabilities delivered with the change instead of querying again.
            _networkStateFlow.value = networkCapabilities.isAvailable
        }

        override fun onAvailable(network: Network) {
            // Reads the active network rather than the one passed in.
            _networkStateFlow.value = isActiveNetworkAvailable()
        }

        override fun onLost(network: Network) {
            // Losing the default network reports offline until a later callback or onResume says
            // otherwise.
            _networkStateFlow.value = false
        }

        override fun onUnavailable() {
            _networkStateFlow.value = false
        }
    }

    private fun registerNetworkCallback() {
        if (!isNetworkCallbackRegistered) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            isNetworkCallbackRegistered = true
        }
    }

    private fun unregisterNetworkCallback() {
        if (isNetworkCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isNetworkCallbackRegistered = false
        }
    }
}
