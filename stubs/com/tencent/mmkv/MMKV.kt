// Stand-in for com.tencent.mmkv.MMKV (com.tencent:mmkv), whose native library cannot load on the
// JVM. Only the members this app calls; each instance hands on to Android's SharedPreferences
// under its id. The crypt key is not applied: values are stored unencrypted here.
package com.tencent.mmkv

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Unlike MMKV, which keeps values in memory-mapped files under the root directory, this stub
 * stores them in SharedPreferences files of the same id and ignores rootDir.
 */
class MMKV private constructor(private val prefs: SharedPreferences) {

    fun count(): Long = prefs.all.size.toLong()

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun getBoolean(key: String, defValue: Boolean): Boolean = read(defValue) { prefs.getBoolean(key, defValue) }

    fun putBoolean(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun getInt(key: String, defValue: Int): Int = read(defValue) { prefs.getInt(key, defValue) }

    fun putInt(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun getLong(key: String, defValue: Long): Long = read(defValue) { prefs.getLong(key, defValue) }

    fun putLong(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun getFloat(key: String, defValue: Float): Float = read(defValue) { prefs.getFloat(key, defValue) }

    fun putFloat(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    fun getString(key: String, defValue: String?): String? = read(defValue) { prefs.getString(key, defValue) }

    fun putString(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun getStringSet(key: String, defValue: Set<String>?): Set<String>? =
        read(defValue) { prefs.getStringSet(key, defValue)?.toSet() }

    fun putStringSet(key: String, value: Set<String>?): Boolean = prefs.edit().putStringSet(key, value).commit()

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    fun removeValuesForKeys(keys: Array<String>) {
        prefs.edit().apply { keys.forEach { remove(it) } }.commit()
    }

    /** A value stored under another type reads as the default, as in MMKV. */
    private inline fun <T> read(defValue: T, get: () -> T): T =
        try {
            get()
        } catch (e: ClassCastException) {
            defValue
        }

    companion object {
        const val SINGLE_PROCESS_MODE = 1 shl 0
        const val MULTI_PROCESS_MODE = 1 shl 1

        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null
        private var rootDir: String? = null
        private var handler: MMKVHandler? = null

        fun initialize(context: Context): String =
            initialize(context, context.filesDir.absolutePath + "/mmkv")

        fun initialize(context: Context, rootDir: String): String {
            this.context = context.applicationContext ?: context
            this.rootDir = rootDir
            return rootDir
        }

        fun registerHandler(handler: MMKVHandler) {
            // This stub only stores the handler and never calls it. MMKV calls it to redirect its
            // log output and when a file fails its checks.
            this.handler = handler
        }

        fun mmkvWithID(mmapID: String, mode: Int, cryptKey: String?): MMKV {
            val context = checkNotNull(context) { "You should Call MMKV.initialize() first." }
            // This stub ignores mode. MMKV's MULTI_PROCESS_MODE lets several processes share one
            // instance, but here each process gets plain SharedPreferences.
            return MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE))
        }

        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE, null)
    }
}
