/*
 * Abstracts joining a Wi-Fi network by SSID and password, and undoing it.
 */
package com.renvitro.ime.deploy.util

interface IWifiDelegate {
    suspend fun bindProcessToWifi(ssid: String, password: String): Boolean
    fun reset()
}
