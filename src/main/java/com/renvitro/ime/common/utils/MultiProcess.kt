/*
 * Tells whether the code runs in the app's main process. It finds the current process's name by
 * its pid and matches it against the process name declared for the application; a failed package
 * lookup counts as not main.
 */
package com.renvitro.ime.common.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

object MultiProcess {

    fun isMainProcess(context: Context): Boolean {
        val pm = context.packageManager
        val info = try {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SERVICES)
        } catch (e: Exception) {
            return false
        }
        val currProcess = getCurrProcessName(context)
        return currProcess == info.applicationInfo.processName
    }

    private fun getCurrProcessName(context: Context): String {
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The list may be null or may not contain this pid, and either case returns an empty name.
        val process = am.runningAppProcesses?.firstOrNull {
            it.pid == pid
        } ?: return ""
        return process.processName
    }

}
