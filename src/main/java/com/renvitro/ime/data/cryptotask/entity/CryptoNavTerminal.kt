/*
 * Immutable record pairing a cid and IUri with a name, order and metadata.
 */
package com.renvitro.ime.data.cryptotask.entity

data class CryptoNavTerminal(
    val cid: Long,
    val uri: IUri,
    val name: String,
    val order: Int,
    val metadata: String?,
    val isSource: Int = 2
)
