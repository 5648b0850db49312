package com.renvitro.ime.function.cipher.strategy

/**
 * The PKC key pair of this device no longer matches the one a message was encrypted for, so the
 * message cannot be decrypted again.
 */
class PkcKeyChangedException : IllegalStateException()
