package com.renvitro.ime.function.cipher.manager

import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.function.cipher.util.upload
import kotlin.collections.last

// Uploads the protocol message to the last entry of the source/destination list
internal suspend fun uploadProtocolMsgJob(
    encryptCipherManager: EncryptCipherManager,
    sourcesAndDestinations: List<CryptoNav>,
    protocolMsg: ByteArray
) {
    // An empty list throws NoSuchElementException here, so nothing is uploaded.
    val destination = sourcesAndDestinations.last()
    destination.upload(protocolMsg, encryptCipherManager.ossUpDownloader)
}
