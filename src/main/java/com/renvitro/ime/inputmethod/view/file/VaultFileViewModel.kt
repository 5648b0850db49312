/*
 * Holds the vault file screen's state: it loads a vault directory, validates a chosen storage file
 * and imports it as an encryption task. An import hands the task to EventCenter under a random
 * tag, then watches the repo's flow for that tag. When that task succeeds, the directory is
 * reloaded and its first sub-file becomes the selection. Validation errors and load failures both
 * reach the UI as a Fail in vaultAsync, which resetVaultAsync clears once complete.
 */
package com.renvitro.ime.inputmethod.view.file

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.entity.dirId
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.datasource.repository.VaultRepo
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class VaultFileViewModel(
    contactableRepo: ContactableRepo,
    private val context: Context,
    private val vaultRepo: VaultRepo,
    private val cryptoTaskRepo: CryptoTaskRepo,
    private val userPreference: UserPreference,
) : MavericksViewModel<VaultFileState>(VaultFileState()) {

    companion object {
        /**
         * 200 * 1024 * 1024 = 209,715,200 bytes, compared against the file's Long size.
         */
        const val MAX_FILE_SIZE_LIMIT: Int = 200 * 1024 * 1024 // 200MB
    }

    /**
     * Collection of the latest import's tag flow; each new import cancels it, so only the newest
     * task updates state.
     */
    private var importFileJob: Job? = null

    val currentContactable: Flow<Contactable?> = contactableRepo.selectedContactable

    fun isSnapMsgEnable() = userPreference.isSnapMsgEnable

    fun getVaultDirectory(dirId: Long, isLocalVault: Boolean) {
        // While loading or on failure it() is null, so the previous vaultStorage is kept while
        // vaultAsync still tracks the request.
        suspend { vaultRepo.getVaultDirectory(dirId, isLocalVault) }.execute {
            copy(
                vaultStorage = it()
                    ?: this.vaultStorage,
                vaultAsync = it
            )
        }
    }

    /**
     * Clears selectFileAfterImport so a manual pick is not treated as an import result.
     */
    fun selectFile(vaultFile: VaultFile?) = setState { copy(selectFileAfterImport = false, selectedFile = vaultFile) }

    fun importFileTask(storageFile: StorageFile?, isLocalVault: Boolean) {
        if (storageFile != null) {
            // A directory throws IllegalArgumentException here.
            require(!storageFile.isDirectory)
            withState { state ->
                val size = storageFile.sizeOrCount
                // Without a loaded directory the import silently does nothing.
                val vaultStorage = state.vaultStorage ?: return@withState
                // Checks run in order, so with a 300MB file the result is the vault-space string
                // if 100MB is free, but the 200MB-cap string if 1GB is free.
                val error = when {
                    size == 0L -> R.string.filevault_toast_emptyfile
                    size > vaultStorage.availableSize -> R.string.vault_size_reach_limitation
                    size > MAX_FILE_SIZE_LIMIT -> R.string.file_size_reach_limitation
                    else -> {
                        val cryptoTask = storageFile.toCryptoTask(true, isLocalVault, vaultStorage.id)
                        importFileThenSyncVault(cryptoTask)
                        null
                    }
                }
                error?.let {
                    setState { copy(vaultAsync = Fail(IllegalStateException(context.getString(it)))) }
                }
            }
        }
    }

    suspend fun getVaultDownloadResult(id: Long): List<SourceUri> = cryptoTaskRepo.getResults(id)

    fun resetVaultAsync() = setState {
        // Only a finished Success or Fail is reset; an in-flight request is left as is.
        if (vaultAsync.complete) {
            copy(vaultAsync = Uninitialized)
        } else {
            this
        }
    }

    private fun importFileThenSyncVault(cryptoTask: CryptoTask) {
        // The random tag ties this request to the task rows the repo emits for it.
        val tag = UUID.randomUUID().toString()
        EventCenter.encrypt(cryptoTask, tag)
        importFileJob?.cancel()
        importFileJob = cryptoTaskRepo.getTagTaskFlow(tag)
            .onEach { task ->
                if (task == null || task.state != CryptoTaskState.CRYPT_SUCCESS) return@onEach
                runCatching { vaultRepo.getOriginVaultDirectory(task.dirId) }
                    .onSuccess {
                        // Null when the directory is missing or has no sub-files.
                        val file = it?.subFiles?.firstOrNull()
                        setState { copy(vaultStorage = it, selectedFile = file, selectFileAfterImport = true) }
                    }
                    .onFailure { th ->
                        setState { copy(vaultAsync = Fail(th)) }
                    }
            }
            .execute { copy(vaultFileImportTask = it()) }
    }

    /**
     * Runs the same ordered checks as importFileTask, but gives the built task to action instead
     * of starting an import.
     */
    private fun checkFileSizeThenRun(storageFile: StorageFile, isLocalVault: Boolean, action: (CryptoTask) -> Unit) =
        withState { state ->
            val size = storageFile.sizeOrCount
            val vaultStorage = state.vaultStorage ?: return@withState
            val error = when {
                size == 0L -> R.string.filevault_toast_emptyfile
                size > vaultStorage.availableSize -> R.string.vault_size_reach_limitation
                size > MAX_FILE_SIZE_LIMIT -> R.string.file_size_reach_limitation
                else -> {
                    val cryptoTask = storageFile.toCryptoTask(true, isLocalVault, vaultStorage.id)
                    action(cryptoTask)
                    null
                }
            }
            error?.let {
                setState { copy(vaultAsync = Fail(IllegalStateException(context.getString(it)))) }
            }
        }
}
