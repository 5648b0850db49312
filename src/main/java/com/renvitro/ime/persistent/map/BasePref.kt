/*
 * Turns Kotlin properties into reads and writes on a PersistentMapStore through property
 * delegation. Each typed LocalStore finds the store key by looking up the property name in
 * prefKeyMap. It takes its fallback from defaultValueMap, then calls the store's matching typed
 * get or put. Every access first requires the store to be initialized. The getOrDefault extension
 * narrows a flow of whole maps to a flow of one key's value.
 */
package com.renvitro.ime.persistent.map

import com.renvitro.ime.persistent.store.PersistentMapStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

abstract class BasePref : PrefKeyProvider {
    /**
     * These shared delegates keep no per-property state, because the key comes from the KProperty
     * passed on each call, so one instance can back many properties.
     */
    protected val stringLocalStore = StringLocalStore()
    protected val intLocalStore = IntLocalStore()
    protected val longLocalStore = LongLocalStore()
    protected val booleanLocalStore = BooleanLocalStore()
    protected val floatLocalStore = FloatLocalStore()

    abstract val store: PersistentMapStore

    abstract val defaultValueMap: Map<String, Any?>

    inner class StringLocalStore(private val defValue: (() -> String)? = null) :
            ReadWriteProperty<BasePref, String> {
        override fun getValue(thisRef: BasePref, property: KProperty<*>): String {
            require(store.isInitialized())
            val keyName = requireKey(property)
            val defValueMap = defaultValueMap[property.name] as? String
            // An absent or empty map entry falls back first to the defValue lambda and then to the
            // empty string. For example, privateOssBucket has no entry, so it returns whatever
            // ossBucket reads at that moment.
            val determineDefValue = if (defValueMap.isNullOrEmpty()) defValue?.invoke()
                    ?: defValueMap ?: "" else defValueMap
            return store.getString(keyName, determineDefValue)
        }

        override fun setValue(thisRef: BasePref, property: KProperty<*>, value: String) {
            require(store.isInitialized())
            store.putString(requireKey(property), value)
        }
    }

    inner class IntLocalStore : ReadWriteProperty<BasePref, Int> {
        override fun getValue(thisRef: BasePref, property: KProperty<*>): Int {
            require(store.isInitialized())
            val keyName = requireKey(property)
            // A missing name gives 0, and the safe cast also turns an entry of another type into
            // 0. For example, pressVibrationStrength maps to 20 and reads 20 while its key is
            // unstored.
            val defValue = defaultValueMap.getOrDefault(property.name, 0) as? Int ?: 0
            return store.getInt(keyName, defValue)
        }

        override fun setValue(thisRef: BasePref, property: KProperty<*>, value: Int) {
            require(store.isInitialized())
            store.putInt(requireKey(property), value)
        }
    }
    inner class LongLocalStore : ReadWriteProperty<BasePref, Long> {
        override fun getValue(thisRef: BasePref, property: KProperty<*>): Long {
            require(store.isInitialized())
            val keyName = requireKey(property)
            val defValue = defaultValueMap.getOrDefault(property.name, 0L) as? Long ?: 0L
            return store.getLong(keyName, defValue)
        }

        override fun setValue(thisRef: BasePref, property: KProperty<*>, value: Long) {
            require(store.isInitialized())
            store.putLong(requireKey(property), value)
        }
    }
    inner class FloatLocalStore : ReadWriteProperty<BasePref, Float> {
        override fun getValue(thisRef: BasePref, property: KProperty<*>): Float {
            require(store.isInitialized())
            val keyName = requireKey(property)
            // The entry must be a Float literal: 1.0f works, but a Double 1.0 fails the cast and
            // yields 0F.
            val defValue = defaultValueMap.getOrDefault(property.name, 0F) as? Float ?: 0F
            return store.getFloat(keyName, defValue)
        }

        override fun setValue(thisRef: BasePref, property: KProperty<*>, value: Float) {
            require(store.isInitialized())
            store.putFloat(requireKey(property), value)
        }
    }
    inner class BooleanLocalStore : ReadWriteProperty<BasePref, Boolean> {
        override fun getValue(thisRef: BasePref, property: KProperty<*>): Boolean {
            require(store.isInitialized())
            val keyName = requireKey(property)
            val defValue = defaultValueMap.getOrDefault(property.name, false) as? Boolean ?: false
            return store.getBoolean(keyName, defValue)
        }

        override fun setValue(thisRef: BasePref, property: KProperty<*>, value: Boolean) {
            require(store.isInitialized())
            store.putBoolean(requireKey(property), value)
        }
    }

    /**
     * Maps each emitted map to the entry of [key], falling back to [defaultValue] when it is missing or null.
     */
    fun <T> Flow<Map<String, Any?>>.getOrDefault(key: String, defaultValue: T): Flow<T> =
            object : Flow<T> {
                // distinctUntilChanged on the result drops a map whose value for this key equals
                // the previous one, even if other entries changed.
                override suspend fun collect(collector: FlowCollector<T>) {
                    this@getOrDefault.collect {
                        // A missing key and a stored null both yield defaultValue, and the cast to
                        // the erased T is unchecked.
                        collector.emit((it.getOrDefault(key, defaultValue) ?: defaultValue) as T)
                    }
                }

            }.distinctUntilChanged()

    fun requireKey(property: KProperty<*>): String {
        // Throws NullPointerException when the property name has no entry in prefKeyMap, so every
        // delegated property needs one.
        return prefKeyMap[property.name]!!
    }
}
