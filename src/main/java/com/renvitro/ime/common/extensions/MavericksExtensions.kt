/*
 * Helpers for Mavericks view models and for map updates. fragmentArgs and activityArgs read
 * navigation args from the fragment's arguments or the activity's intent extras, and throw
 * IllegalStateException when these are absent. The map helpers leave the receiver unchanged and
 * return a new HashMap.
 */
package com.renvitro.ime.common.extensions

import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.ViewModelContext

inline fun <reified T : NavArgs> ViewModelContext.fragmentArgs(): T {
    // The cast throws ClassCastException when the view model context belongs to an activity rather
    // than a fragment.
    val fragment = (this as FragmentViewModelContext).fragment
    return NavArgsLazy(T::class) {
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }.value
}

inline fun <reified T : NavArgs> ViewModelContext.activityArgs(): T {
    val activity = this.activity
    return NavArgsLazy(T::class) {
        activity.intent?.let { intent ->
            intent.extras
                ?: throw IllegalStateException("Activity $activity has null extras in $intent")
        } ?: throw IllegalStateException("Activity $activity has a null Intent")
    }.value
}

fun <K, V> Map<K, V>.copy(vararg pairs: Pair<K, V>) = HashMap<K, V>(size + pairs.size).also { map ->
    map.putAll(this)
    // Pairs are written after the original entries, so a pair with an existing key replaces its
    // value, and the last of duplicate pairs wins.
    pairs.forEach { map[it.first] = it.second }
}

fun <K, V> Map<K, V>.copy(list: List<Pair<K, V>>) = HashMap<K, V>(size + list.size).also { map ->
    map.putAll(this)
    list.forEach { map[it.first] = it.second }
}

/**
 * The capacity is only a size hint; coerceAtLeast keeps it from going negative when more keys are
 * given than there are entries.
 */
fun <K, V> Map<K, V>.delete(vararg keys: K): Map<K, V> =
    HashMap<K, V>((size - keys.size).coerceAtLeast(0)).also { map ->
        entries.asSequence()
            .filter { !keys.contains(it.key) }
            .forEach { map[it.key] = it.value }
    }

fun <K, V> Map<K, V>.delete(keys: List<K>): Map<K, V> =
    HashMap<K, V>((size - keys.size).coerceAtLeast(0)).also { map ->
        entries.asSequence()
            .filter { !keys.contains(it.key) }
            .forEach { map[it.key] = it.value }
    }

// Every key of the receiver mapped to the same value
fun <K, V> Map<K, V>.reset(value: V) = HashMap<K, V>(size).also { map ->
    mapValues { map.put(it.key, value) }
}
