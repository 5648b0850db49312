/*
 * Property delegate that reads and writes an Int in a PersistentMapStore under a key computed at
 * each access.
 */
package com.renvitro.ime.persistent.map

import com.renvitro.ime.persistent.store.PersistentMapStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The delegate ignores the property name. If dynamicKey returns "x_1" and later "x_2", the same
 * property reads two different entries.
 */
class dynamicIntLocalStore<T>(
    private val store: PersistentMapStore,
    private val defaultValue: Int = 0,
    private val dynamicKey: () -> String
) : ReadWriteProperty<T, Int> {
    /**
     * Returns defaultValue (0 unless set) when the store has nothing under the current key.
     */
    override fun getValue(thisRef: T, property: KProperty<*>): Int =
        store.getInt(dynamicKey(), defaultValue)

    override fun setValue(thisRef: T, property: KProperty<*>, value: Int) {
        store.putInt(dynamicKey(), value)
    }
}
