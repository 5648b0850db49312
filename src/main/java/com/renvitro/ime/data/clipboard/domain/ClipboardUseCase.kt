/*
 * Stores clipboard text through a local data source, exposes stored entries as flows of content
 * strings and deletes entries by content or all at once. Every save is followed by a size check
 * that prunes older records once more than 200 exist. The latest non-index flow drops null
 * emissions.
 */
package com.renvitro.ime.data.clipboard.domain

import com.renvitro.ime.data.clipboard.entity.Clipboard
import com.renvitro.ime.data.clipboard.local.ClipboardLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ClipboardUseCase(private val commonClipboardLocalDataSource: ClipboardLocalDataSource) {
    companion object {
        const val CLIPBOARD_SAVE_THRESHOLD = 200
        const val CLIPBOARD_SHOWN_THRESHOLD = 150
    }

    /**
     * Returns the data source's result unchanged; pruning runs after the write so the new entry is
     * counted.
     */
    suspend fun addOrUpdateClipboard(content: String, isIndex: Boolean): Boolean {
        val ret = commonClipboardLocalDataSource.addOrUpdateClipboard(content, isIndex)
        // 删除超限的剪贴板记录
        deleteClipboardIfOverflow()
        return ret
    }

    private suspend fun deleteClipboardIfOverflow() {
        // Up to 200 records nothing is deleted; pruning starts at 201.
        if (commonClipboardLocalDataSource.count() <= CLIPBOARD_SAVE_THRESHOLD) {
            return
        }
        // Uses only the first emission of the full list; with 201 records the element at index
        // 150, the 151st, gives the cutoff time, and a list shorter than 151 skips deletion.
        val threshold = commonClipboardLocalDataSource.getAllClipboardFlow().first().getOrNull(CLIPBOARD_SHOWN_THRESHOLD) ?: return

        commonClipboardLocalDataSource.deleteClipboardBefore(threshold.time)
    }

    fun getAllClipboardContents(): Flow<List<String>> {
        return commonClipboardLocalDataSource.getAllClipboardFlow().map { clipboardItems ->
            clipboardItems.map { it.content }
        }
    }

    fun getAllNoneIndexClipboardContents(): Flow<List<String>> {
        return commonClipboardLocalDataSource.getAllNoneIndexClipboardFlow().map { clipboardItems ->
            clipboardItems.map { it.content }
        }
    }

    fun getLatestNoneIndexClipboardItem(): Flow<Clipboard> {
        return commonClipboardLocalDataSource.getLatestNoneIndexClipboardFlow().filterNotNull()
    }

    suspend fun deleteClipboard(contents: Set<String>) {
        commonClipboardLocalDataSource.deleteClipboard(contents)
    }

    suspend fun clearClipboard() {
        commonClipboardLocalDataSource.deleteAll()
    }
}
