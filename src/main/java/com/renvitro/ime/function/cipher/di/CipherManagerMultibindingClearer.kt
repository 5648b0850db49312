package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.function.cipher.manager.CipherManager

import kotlin.reflect.KClass

/**
 * Other implementations are left as they are, and a failed cast raises no error.
 */
internal object CipherManagerMultibindingClearer: Function1<Multibinding<KClass<*>, CipherManager>, Unit> {
    // Empties the binding only when it is backed by a mutable map.
    override operator fun invoke(multibinding: Multibinding<KClass<*>, CipherManager>) {
        (multibinding as? MutableMap<*, *>)?.clear()
    }
}
