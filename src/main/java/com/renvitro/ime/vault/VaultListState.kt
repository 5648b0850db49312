/*
 * Holds the whole vault list screen state as one immutable value that the view model replaces
 * through copy. It covers the directory stack, the current folder's listing, the view and edit
 * flags, the selection and the root quota, plus an async slot for each operation.
 */
package com.renvitro.ime.vault

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.data.vault.remote.VaultStorage
import com.renvitro.ime.datasource.role.FunctionPermission

data class VaultListState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val createFolderAsync: Async<VaultFile> = Uninitialized,
    val deleteFilesAsync: Async<Any?> = Uninitialized,
    val vaultFileImportAsync: Async<Any?> = Uninitialized,
    val vaultFileImportTask: CryptoTask? = null,
    val dirStack: List<VaultFile>? = null,
    val vaultStorage: VaultStorage? = null,
    val isListMode: Boolean = true,
    val isEditMode: Boolean = false,
    val isPreviewMode: Boolean = false,
    val selectedIds: List<Long> = emptyList(),
    val functionPermission: FunctionPermission? = null,
    val rootAvailableSize: Long = 0L
) : MarvelState {

    /**
     * 目录下所有潜影文件的id set
     * */
    private val allVaultFileIdSet: Set<Long>
        get() = mutableSetOf<Long>().apply {
            // Ids of 0 or below are skipped, matching toggleCheck, which never selects them. With
            // no listing the set is empty, so an empty selection then counts as all selected.
            vaultStorage?.let {
                it.subDirs?.forEach { e -> if (e.id > 0L) add(e.id) }
                it.subFiles?.forEach { e -> if (e.id > 0L) add(e.id) }
            }
        }

    /**
     * 是否已经点击了全选
     * */
    val idSelectedAll: Boolean
        get() = selectedIds.toSet() == allVaultFileIdSet

}
