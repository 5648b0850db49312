/*
 * Joins a WPA network through the legacy WifiManager API and remembers the added network id so
 * reset can disconnect and remove it. The coroutine resumes right after the requests are issued,
 * so true means the network was added and enabled, not that it is connected.
 */
package com.renvitro.ime.deploy.util

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WifiDelegate(private val wifiManager: WifiManager) : IWifiDelegate {
    // network id of the added wifi
    private var netId: Int? = null

    @Suppress("DEPRECATION")
    override suspend fun bindProcessToWifi(ssid: String, password: String): Boolean =
        suspendCoroutine { continuation ->
            val configuration = WifiConfiguration()
            // WifiConfiguration expects the SSID and key wrapped in double quotes.
            configuration.SSID = "\"$ssid\""
            configuration.preSharedKey = "\"$password\""
            val networkId = wifiManager.addNetwork(configuration)
            if (networkId != -1) {
                wifiManager.disconnect()
                wifiManager.enableNetwork(networkId, true)
                wifiManager.reconnect()
                netId = networkId
                continuation.resume(true)
            } else {
                netId = null
                continuation.resume(false)
            }
        }

    @Suppress("DEPRECATION")
    override fun reset() {
        // Does nothing if no network was added; netId is not cleared here.
        netId?.also {
            wifiManager.disconnect()
            wifiManager.removeNetwork(it)
        }
    }

}
