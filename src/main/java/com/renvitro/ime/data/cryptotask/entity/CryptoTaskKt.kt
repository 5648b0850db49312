/*
 * Extension getters parse typed values back from a task's metadata tokens and fall back to
 * defaults when a token is missing or unparsable.
 */
@file:JvmName("CryptoTaskKt")

package com.renvitro.ime.data.cryptotask.entity

// Type of the directory that contains the task file
val CryptoTask.dirType
    get() = getDataFromMetadata(CryptoTaskConstant.DIRECTORY_TYPE_PREFIX)?.toIntOrNull() ?: 0

/**
 * Returns 0 when the token is absent or is not a valid long.
 */
val CryptoTask.dirId
    get() = getDataFromMetadata(CryptoTaskConstant.DIRECTORY_ID_PREFIX)?.toLongOrNull() ?: 0L

/**
 * Only the exact text "true", ignoring case, gives true.
 */
val CryptoTask.toLocalVault
    get() = (getDataFromMetadata(CryptoTaskConstant.LOCAL_VAULT_PREFIX)?.toBoolean()
        ?: false)

/**
 * Throws if the token is missing or not an integer.
 */
val CryptoTask.indexType
    get() = getDataFromMetadata(CryptoTaskConstant.INDEX_TYPE_PREFIX)!!.toInt()

/**
 * Any value counts, so "AT_ME:false" still returns true.
 */
val CryptoTask.isAtMe
    get() = getDataFromMetadata(CryptoTaskConstant.IS_AT_ME_PREFIX) != null

val CryptoTask.imeHostAppPackage
    get() = getDataFromMetadata(CryptoTaskConstant.HOST_APP_PREFIX)
