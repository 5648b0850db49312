/*
 * Keeps typed values in a process-local HashMap, so nothing outlives the process, and mirrors
 * writes to observed keys into valueFlow. Each put stores the value and then calls onValueChanged,
 * which adds the pair to the flow's map only when the key is in the set passed to
 * setObserveKeySet; removals drop the key from the flow the same way.
 */
package com.renvitro.ime.persistent.store

import kotlinx.coroutines.flow.MutableStateFlow

internal class InMemoryMapStore(
    name: String,
    version: Int
) : PersistentMapStore(name, version), PersistentMapStore.OnValueChanged {

    /**
     * Getters read with a safe cast, so a type mismatch returns the default: after putInt("k", 1),
     * getLong("k", 5) returns 5 because an Int is not a Long.
     */
    private val map: HashMap<String, Any> = hashMapOf()

    private var legacyLocalStore: InMemoryMapStore? = null

    override val valueFlow: MutableStateFlow<Map<String, Any>> = MutableStateFlow(value = emptyMap())
    private var observeKeySet: Set<String> = emptySet()

    override fun setObserveKeySet(keySet: Set<String>) {
        this.observeKeySet = keySet
    }

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun containsKey(key: String): Boolean {
        return map.containsKey(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return map[key] as? Boolean ?: defaultValue
    }

    override fun putBoolean(key: String, value: Boolean) {
        map[key] = value
        onValueChanged(key to value)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return map[key] as? Int ?: defaultValue
    }

    override fun putInt(key: String, value: Int) {
        map[key] = value
        onValueChanged(key to value)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return map[key] as? Long ?: defaultValue
    }

    override fun putLong(key: String, value: Long) {
        map[key] = value
        onValueChanged(key to value)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return map[key] as? Float ?: defaultValue
    }

    override fun putFloat(key: String, value: Float) {
        map[key] = value
        onValueChanged(key to value)
    }

    override fun getString(key: String, defaultValue: String): String {
        return map[key] as? String ?: defaultValue
    }

    override fun putString(key: String, value: String) {
        map[key] = value
        onValueChanged(key to value)
    }

    override fun getStringList(key: String): List<String> {
        // An empty list is joined to an empty string, and the takeIf turns that back into an empty
        // list, since splitting "" would give the one-element list [""].
        return (map[key] as? String)?.takeIf { it.isNotEmpty() }?.split('\u0000') ?: listOf()
    }

    override fun putStringList(key: String, value: List<String>) {
        map[key] = value.joinToString("\u0000")
        onValueChanged(key to value)
    }

    override fun getStringSet(key: String): Set<String> {
        // Reads the same NUL-joined string as getStringList, so duplicates collapse: a stored list
        // "a", "a" reads back as the set {"a"}.
        return getStringList(key).toSet()
    }

    override fun putStringSet(key: String, value: Set<String>) {
        map[key] = value.joinToString("\u0000")
        onValueChanged(key to value)
    }

    private fun onValueChanged(keyValue: Pair<String, Any>) {
        if (observeKeySet.contains(keyValue.first)) {
            // Adds the pair to the current snapshot and sets the result as the new value, so
            // collectors get the whole observed map after each write.
            valueFlow.tryEmit(value = valueFlow.value + keyValue)
        }
    }

    override fun removeValue(key: String) {
        map.remove(key)
        if (observeKeySet.contains(key)) {
            valueFlow.tryEmit(value = valueFlow.value - key)
        }
    }

    override fun removeValues(keys: Array<String>) {
        keys.forEach {
            removeValue(it)
        }
    }

    /**
     * Created on the first call and reused afterwards, so later calls get the same instance
     * whatever name they pass.
     */
    override fun legacyStore(name: String): PersistentMapStore {
        if (legacyLocalStore == null) {
            legacyLocalStore = InMemoryMapStore(name, version)
        }
        return legacyLocalStore!!
    }
}
