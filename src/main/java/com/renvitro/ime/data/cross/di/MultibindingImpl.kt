package com.renvitro.ime.data.cross.di

import java.util.Collections
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Several definitions gathered under one key type: an entry is either collected into the map or
 * looked up in Koin under the entry qualifier that intoMultibinding gives it.
 */
interface Multibinding<K, V> : Map<K, V> {
    /** Puts value under key. */
    fun collect(key: K, value: V)

    /** The value held under key, or the one whose definition is bound (loaded) now. */
    fun getCurrentValue(key: K): V?
}

class MultibindingImpl<K, V>(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val valueClass: KClass<*>,
    private val store: MutableMap<K, V> = Collections.synchronizedMap(LinkedHashMap()),
) : Multibinding<K, V>, MutableMap<K, V> by store {

    private fun entryQualifier(key: K): Qualifier =
        if (qualifier == null) named(key.toString()) else named("${qualifier.value}_$key")

    override fun collect(key: K, value: V) {
        store[key] = value
    }

    // The bound entry is not kept: a screen that unloads its handler takes it away.
    @Suppress("UNCHECKED_CAST")
    override fun getCurrentValue(key: K): V? = store[key] ?: scope.getOrNull<Any>(valueClass, entryQualifier(key)) as V?

    @Suppress("UNCHECKED_CAST")
    override fun get(key: K): V? =
        store[key] ?: (scope.getOrNull<Any>(valueClass, entryQualifier(key)) as V?)

    override fun containsKey(key: K): Boolean = get(key) != null
}
