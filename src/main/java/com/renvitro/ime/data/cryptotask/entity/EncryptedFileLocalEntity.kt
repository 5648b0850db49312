/*
 * Pairs a digest string with an IUri as one immutable record.
 */
package com.renvitro.ime.data.cryptotask.entity

data class EncryptedFileLocalEntity(val digest: String, val uri: IUri)
