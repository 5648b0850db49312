/*
 * Backs the guardian serial number and its last check time with a private SharedPreferences file,
 * read on every get and written asynchronously on every set.
 */
package com.renvitro.ime.cipher.guardian.mitavik.persistent

import android.content.Context
import android.content.SharedPreferences

class GuardianPrefImpl(private val context: Context): GuardianPref{

    /**
     * The file is opened on first access, so the context is held until then.
     */
    private val pref: SharedPreferences by lazy {
        context.getSharedPreferences(GUARDIAN_PREF_NAME, Context.MODE_PRIVATE)
    }

    override var guardianSN: String = ""
        get() = pref.getString(GUARDIAN_SN, "") ?: ""
        set(value) {
            pref.edit().putString(GUARDIAN_SN, value).apply()
            field = value
        }

    override var lastGuardianSNCheckTime: Long = 0
        get() = pref.getLong(LAST_GUARDIAN_SN_CHECK_TIME, 0)
        set(value) {
            pref.edit().putLong(LAST_GUARDIAN_SN_CHECK_TIME, value).apply()
            field = value
        }
}
