/*
 * Helpers for fragments and Wi-Fi: a usability check for the current connection, and opening the
 * dialer with the service number.
 */
package com.renvitro.ime.deploy.util

import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiInfo
import androidx.fragment.app.Fragment

/* Wifi
 *******************/
private const val  SSID_UNKNOWN = "<unknown ssid>"

/**
 * A hidden SSID or the platform's unknown-SSID placeholder counts as unavailable.
 */
val WifiInfo.isAvailable
    get() = !hiddenSSID && ssid != SSID_UNKNOWN

/* 服务电话
 *******************/
fun Fragment.dialServicePhone() {
    val intent = Intent()
    intent.action = Intent.ACTION_DIAL
    val data = Uri.parse("tel:400-000-0000")
    intent.data = data
    // Nothing starts if the fragment is detached, because activity is then null.
    activity?.startActivity(intent)
}
