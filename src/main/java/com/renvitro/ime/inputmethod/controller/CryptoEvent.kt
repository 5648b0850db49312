package com.renvitro.ime.inputmethod.controller

import com.renvitro.ime.data.cryptotask.entity.CryptoTask

/**
 * Encryption and decryption asked of the keyboard, carried out by CryptoTaskReactor.
 */
sealed class CryptoEvent : ImeEvent() {

    /** Encrypt [task] and put its index text into the editor. */
    class EncryptTask(val task: CryptoTask) : CryptoEvent()

    /** Decrypt the contents that [indexTexts] point to. */
    class DecryptTask(val indexTexts: List<String>) : CryptoEvent()
}
