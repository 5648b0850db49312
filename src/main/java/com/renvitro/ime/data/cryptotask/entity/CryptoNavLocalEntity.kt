/*
 * Flat storage form of a CryptoNav, with the uri and name taken out of its SourceUri.
 */
package com.renvitro.ime.data.cryptotask.entity

data class CryptoNavLocalEntity(
    val cid: Long,
    val uri: IUri,
    val name: String,
    val isSource: Boolean,
    val order: Int,
    val metadata: String?,
)
