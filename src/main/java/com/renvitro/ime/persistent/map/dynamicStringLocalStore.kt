/*
 * Nullable String property delegate over a PersistentMapStore that treats an empty stored string
 * as no value. Its key comes from a lambda run on every access.
 */
package com.renvitro.ime.persistent.map

import com.renvitro.ime.persistent.store.PersistentMapStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class dynamicStringLocalStore<T>(
    private val store: PersistentMapStore,
    private val dynamicKey: () -> String,
) : ReadWriteProperty<T, String?> {
    /**
     * Reads with "" as the default, so a missing key and a stored empty string both come back as
     * null.
     */
    override fun getValue(thisRef: T, property: KProperty<*>): String? =
        store.getString(dynamicKey(), "").let { if (it.isEmpty()) null else it }

    /**
     * Null removes the entry rather than storing a marker. Writing "" stores it, and the next read
     * still returns null.
     */
    override fun setValue(thisRef: T, property: KProperty<*>, value: String?) {
        if (value == null) {
            store.removeValue(dynamicKey())
        } else {
            store.putString(dynamicKey(), value)
        }
    }
}
