/*
 * Adds to the DAO operations an overload taking content and flag and returning a Boolean.
 */
package com.renvitro.ime.data.clipboard.local

interface ClipboardLocalDataSource : ClipboardDao {

    suspend fun addOrUpdateClipboard(content: String, isIndex: Boolean): Boolean
}
