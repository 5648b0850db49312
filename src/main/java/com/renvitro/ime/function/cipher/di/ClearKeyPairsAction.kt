/*
 * Clears a CryptoTactic's key pairs and does nothing when the tactic is null.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.strategy.CryptoTactic

internal object ClearKeyPairsAction : (CryptoTactic?) -> Unit by {
    it?.clearKeyPairs()
}
