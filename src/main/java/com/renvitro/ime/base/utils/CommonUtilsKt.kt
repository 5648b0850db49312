/*
 * Wraps getPackageInfo so callers can pass int flags on any API level. From API 33 the flags go
 * through PackageInfoFlags, and before that through the deprecated int overload.
 */
@file:JvmName("CommonUtilsKt")

package com.renvitro.ime.base.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

@Suppress("DEPRECATION")
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        return getPackageInfo(packageName, flags)
    }
}
