package com.renvitro.ime.common.utils.permission

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings

/**
 * The system's power-saving mode, which holds back background work, and its settings page.
 */
object PowerSavePermissionUtils {

    /**
     * [default] is the answer when the system cannot say.
     */
    fun isPowerSaveMode(context: Context, default: Boolean): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return default
        return powerManager.isPowerSaveMode
    }

    fun requestPowerSaveMode(context: Context) {
        context.startActivity(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
