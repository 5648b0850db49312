/*
 * Reads the app's own version name and code from the package manager. Any failure is logged
 * through Timber, and the method then returns an empty name or a zero code instead of throwing.
 */
package com.renvitro.ime.base.utils

import android.content.Context
import android.os.Build
import timber.log.Timber

object CommonUtils {
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfoCompat(context.packageName).versionName
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    fun getVersionCode(context: Context): Long {
        return try {
            val packageInfo = context.packageManager.getPackageInfoCompat(context.packageName)
            // longVersionCode needs API 28, so earlier releases fall back to the int versionCode
            // widened to Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: Exception) {
            Timber.e(e)
            0
        }
    }
}
