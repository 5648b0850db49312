/*
 * Backs the store with an MMKV instance named after the store and mirrors writes to observed keys
 * into valueFlow. Scalars and strings map straight onto MMKV calls, lists are kept as one
 * NUL-joined string, and sets use MMKV's own string-set type. Each put writes to MMKV first and
 * then updates the flow through onValueChanged.
 */
package com.renvitro.ime.persistent.store

import com.renvitro.ime.data.cross.utils.Hkdf
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.text.Charsets

internal class MMKVMapStore(
    name: String,
    version: Int,
    keyMaterial: ByteArray?
) : PersistentMapStore(name, version), PersistentMapStore.OnValueChanged {

    private val mmkv: MMKV by lazy {
        // keyMaterial and 16 are passed to Hkdf.deriveKey, and the returned bytes are read as
        // UTF-8 text for MMKV's crypt key; a null keyMaterial opens the instance without a crypt
        // key.
        val mmkvKey = keyMaterial?.let { Hkdf.deriveKey(it, 16) }
        MMKV.mmkvWithID(name, MMKV.SINGLE_PROCESS_MODE, mmkvKey?.toString(Charsets.UTF_8))
    }

    override val valueFlow: MutableStateFlow<Map<String, Any>> = MutableStateFlow(value = emptyMap())
    private var observeKeySet: Set<String> = emptySet()

    override fun setObserveKeySet(keySet: Set<String>) {
        this.observeKeySet = keySet
    }

    override fun isEmpty(): Boolean = mmkv.count() == 0L

    override fun containsKey(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv.getBoolean(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.putBoolean(key, value)
        onValueChanged(key to value)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return mmkv.getInt(key, defaultValue)
    }

    override fun putInt(key: String, value: Int) {
        mmkv.putInt(key, value)
        onValueChanged(key to value)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return mmkv.getLong(key, defaultValue)
    }

    override fun putLong(key: String, value: Long) {
        mmkv.putLong(key, value)
        onValueChanged(key to value)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return mmkv.getFloat(key, defaultValue)
    }

    override fun putFloat(key: String, value: Float) {
        mmkv.putFloat(key, value)
        onValueChanged(key to value)
    }

    override fun getString(key: String, defaultValue: String): String {
        return mmkv.getString(key, defaultValue) ?: defaultValue
    }

    override fun putString(key: String, value: String) {
        mmkv.putString(key, value)
        onValueChanged(key to value)
    }

    override fun getStringList(key: String): List<String> {
        // A missing or empty stored string gives an empty list rather than [""].
        return getString(key, "")
            .takeIf { it.isNotEmpty() }
            ?.split('\u0000')
            ?: emptyList()
    }

    override fun putStringList(key: String, value: List<String>) {
        mmkv.putString(key, value.joinToString("\u0000"))
        onValueChanged(key to value)
    }

    override fun getStringSet(key: String): Set<String> {
        // Reads MMKV's string-set entry, a different storage form from the joined string that
        // putStringList writes.
        return mmkv.getStringSet(key, emptySet()) ?: emptySet()
    }

    override fun putStringSet(key: String, value: Set<String>) {
        // An empty set removes the key, so getStringSet then returns its empty default; the flow
        // still receives the empty set.
        if (value.isEmpty()) {
            mmkv.removeValueForKey(key)
        } else {
            mmkv.putStringSet(key, value)
        }
        onValueChanged(key to value)
    }

    private fun onValueChanged(keyValue: Pair<String, Any>) {
        val (key, value) = keyValue
        // Skips the emission when the flow already holds an equal value for the key, so writing
        // the same value twice emits once; a key absent from the flow reads as null, which never
        // equals a value, so its first write emits.
        if (observeKeySet.contains(key) && value != valueFlow.value[key]) {
            valueFlow.tryEmit(value = valueFlow.value + keyValue)
        }
    }

    override fun removeValue(key: String) {
        mmkv.removeValueForKey(key)
        if (observeKeySet.contains(key)) {
            valueFlow.tryEmit(value = valueFlow.value - key)
        }
    }

    override fun removeValues(keys: Array<String>) {
        // Removes every given key from MMKV but drops only the observed ones from the flow, in a
        // single emission.
        mmkv.removeValuesForKeys(keys)
        valueFlow.tryEmit(
            value = valueFlow.value - keys.filter {
                observeKeySet.contains(it)
            }.toSet()
        )
    }

    override fun legacyStore(name: String): PersistentMapStore {
        // Returns a new instance on each call, opened without a crypt key and sharing this store's
        // version.
        return MMKVMapStore(
            name = name,
            version = version,
            keyMaterial = null
        )
    }
}
