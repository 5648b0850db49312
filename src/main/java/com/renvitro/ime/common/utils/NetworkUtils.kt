package com.renvitro.ime.common.utils

import android.net.NetworkCapabilities

fun NetworkCapabilities.isAvailable(): Boolean {
    // VALIDATED means the system confirmed internet access works, not just that the network
    // advertises it.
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
