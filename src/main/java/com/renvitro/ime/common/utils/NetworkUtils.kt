/*
 * Decides whether the default network offers usable internet and opens Wi-Fi settings on request.
 * isNetworkAvailable reads the active network's capabilities and defers to isAvailable, which
 * needs internet, system validation and one accepted transport.
 */
package com.renvitro.ime.common.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings

val NetworkCapabilities.isAvailable: Boolean get() {
    return hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
            hasTransport()
}

private fun NetworkCapabilities.hasTransport(): Boolean {
    return hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S &&
                    hasTransport(NetworkCapabilities.TRANSPORT_USB))
}

object NetworkUtils {

    /**
     * Whether the default network is up with validated internet access.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network the capabilities are null, which gives false.
        return manager.getNetworkCapabilities(manager.activeNetwork)?.isAvailable ?: false
    }

    /**
     * Opens the system Wi-Fi settings.
     */
    fun gotoWifiSetting(context: Context) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
