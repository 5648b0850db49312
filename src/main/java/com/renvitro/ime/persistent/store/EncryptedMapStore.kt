/*
 * Implements PersistentMapStore's typed get and put calls on one encrypted preferences file,
 * opened on first use. Reads go straight to prefs with the caller's default, and each write goes
 * through edit, which commits synchronously. String lists are packed into one string with a NUL
 * separator. legacyStore opens another store under a different name with the same version.
 */
package com.renvitro.ime.persistent.store

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Keeps values in EncryptedSharedPreferences named after the store: keys and values are encrypted
 * with a master key held by the Android keystore. Opened on the first read or write.
 */
internal class EncryptedMapStore(
    private val context: Context,
    name: String,
    version: Int
) : PersistentMapStore(name, version) {

    private val prefs: SharedPreferences by lazy {
        EncryptedSharedPreferences.create(
            context,
            name,
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    private fun edit(block: SharedPreferences.Editor.() -> Unit) {
        // commit rather than apply: the change is on disk when the put or remove returns, and the
        // calling thread waits for it.
        prefs.edit().apply(block).commit()
    }

    override fun isEmpty(): Boolean = prefs.all.isEmpty()

    override fun containsKey(key: String): Boolean = prefs.contains(key)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }

    override fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) = edit { putInt(key, value) }

    override fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) = edit { putLong(key, value) }

    override fun getFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) = edit { putFloat(key, value) }

    /**
     * If the preference returns null, the elvis falls back to defaultValue, so the result is never
     * null.
     */
    override fun getString(key: String, defaultValue: String): String =
        prefs.getString(key, defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) = edit { putString(key, value) }

    override fun getStringList(key: String): List<String> =
        getString(key, "").takeIf { it.isNotEmpty() }?.split('\u0000') ?: emptyList()

    override fun putStringList(key: String, value: List<String>) = putString(key, value.joinToString("\u0000"))

    override fun getStringSet(key: String): Set<String> = prefs.getStringSet(key, emptySet()) ?: emptySet()

    override fun putStringSet(key: String, value: Set<String>) = edit { putStringSet(key, value) }

    override fun removeValue(key: String) = edit { remove(key) }

    /**
     * All removals go into one editor and are written with a single commit.
     */
    override fun removeValues(keys: Array<String>) = edit { keys.forEach { remove(it) } }

    override fun legacyStore(name: String): PersistentMapStore = EncryptedMapStore(context, name, version)
}
