/*
 * Offers a SIM presence check.
 */
package com.renvitro.ime.cipher.guardian.mitavik.utils

import android.content.Context
import android.telephony.TelephonyManager

/**
 * @description: sim卡相关的工具
 */
object TelephonyUtils {

    fun isSimExists(context: Context): Boolean {
        // Any state other than absent counts as present, including unknown or locked. A missing
        // service gives false.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return tm != null && tm.simState != TelephonyManager.SIM_STATE_ABSENT
    }
}
