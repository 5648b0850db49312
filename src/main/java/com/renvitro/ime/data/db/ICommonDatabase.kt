/*
 * Contract for the common database: exposes the server-address and clipboard DAOs and inherits
 * transaction support from DatabaseTransaction.
 */
package com.renvitro.ime.data.db

import com.renvitro.ime.data.clipboard.local.ClipboardDao
import com.renvitro.ime.data.config.local.BaseServerAddressDao
import com.renvitro.ime.data.cross.database.DatabaseTransaction

interface ICommonDatabase : DatabaseTransaction {
    val baseServerAddressDao: BaseServerAddressDao
    val clipboardDao: ClipboardDao
}
