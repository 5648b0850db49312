package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.data.cross.cipher.CipherStrategy
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.function.cipher.strategy.ICryptoTactic

/**
 * Any other Multibinding is left unchanged. The cast cannot check the erased key and value types.
 */
internal object MultibindingClearer : (Multibinding<CipherStrategy, ICryptoTactic>) -> Unit by {
    // Only clears bindings that are backed by a mutable map
    (it as? MutableMap<CipherStrategy, ICryptoTactic>)?.clear()
}
