/*
 * Exception type thrown when an encrypted message fails its checks.
 */
package com.renvitro.ime.function.cipher.strategy

internal class CryptoException(message: String) : IllegalStateException(message)
