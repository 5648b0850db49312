/*
 * Holds one source or destination of a task, with its uri, order and metadata.
 */
package com.renvitro.ime.data.cryptotask.entity

/**
 * Source or Destination
 * can be stored as [CryptoNavLocalEntity]
 */
data class CryptoNav(
    val cid: Long,
    val isSource: Boolean,
    val order: Int,
    val sourceUri: SourceUri,
    val metadata: String? = null,
) {
    val path: String by sourceUri::path
}

fun CryptoNav.toInsertable(cid: Long, order: Int = 0) = CryptoNavLocalEntity(
    cid = cid,
    uri = sourceUri.uri,
    name = sourceUri.name,
    isSource = isSource,
    order = maxOf(this.order, order),
    metadata = metadata,
)
