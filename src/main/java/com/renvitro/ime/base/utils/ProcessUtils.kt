package com.renvitro.ime.base.utils

import android.content.Context
import android.content.Intent
import android.os.Process

object ProcessUtils {

    /**
     * Ends the app's process at once.
     */
    fun killProcess() {
        Process.killProcess(Process.myPid())
    }

    /**
     * Starts the launcher activity in a fresh task, then ends this process so that the app starts
     * again with new settings (server address, language).
     */
    fun restartProcess(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
        killProcess()
    }

    /**
     * The class name of the activity the launcher starts (an activity-alias's name when the
     * launcher icon is an alias), or "" if there is none.
     */
    fun getLauncherClassName(context: Context): String =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className.orEmpty()
}
