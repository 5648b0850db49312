package com.renvitro.ime.data.cross.database

/**
 * A database that runs a block in one transaction: everything the block writes is committed
 * together, or rolled back when it throws.
 */
interface DatabaseTransaction {
    suspend fun <R> withTransaction(block: suspend () -> R): R
}
