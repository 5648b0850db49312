/*
 * Forwards every DAO call to the wrapped DAO by delegation and adds only the string overload,
 * which stamps the current time.
 */
package com.renvitro.ime.data.clipboard.local

import com.renvitro.ime.data.clipboard.entity.Clipboard

internal class ClipboardLocalDataSourceImpl(
    private val clipboardDao: ClipboardDao,
) : ClipboardLocalDataSource, ClipboardDao by clipboardDao {

    // Empty or blank content is not stored
    override suspend fun addOrUpdateClipboard(content: String, isIndex: Boolean): Boolean {
        // isBlank also covers empty strings; for example, "  " returns false and nothing is
        // written.
        if (content.isEmpty() || content.isBlank()) {
            return false
        }
        // Resolves to the Clipboard overload, which the delegate supplies.
        addOrUpdateClipboard(
            Clipboard(
                content, isIndex, System.currentTimeMillis(),
            )
        )
        return true
    }

}
