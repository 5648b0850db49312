/*
 * Room database base class that exposes the base-server-address and clipboard DAOs through
 * ICommonDatabase.
 */
package com.renvitro.ime.data.db

import androidx.room.RoomDatabase
import androidx.room.withTransaction as roomWithTransaction
import com.renvitro.ime.data.clipboard.local.ClipboardDao
import com.renvitro.ime.data.config.local.BaseServerAddressDao

abstract class CommonDatabase : RoomDatabase(), ICommonDatabase {
    abstract override val baseServerAddressDao: BaseServerAddressDao
    abstract override val clipboardDao: ClipboardDao

    override suspend fun <R> withTransaction(block: suspend () -> R): R {
        // Calls Room's withTransaction extension, so the whole suspend block commits or rolls back
        // as one database transaction.
        return roomWithTransaction(block)
    }
}
