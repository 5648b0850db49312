/*
 * Loads one vault file into preview state and tracks a background decryption of it. The factory
 * stores the id from the view model args in a companion field, which the init block then reads, so
 * initialState must run before construction. downloadAndPreview commits a tagged decrypt task to
 * the task manager and collects that tag's task flow into state until the task completes.
 */
package com.renvitro.ime.vault

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.cross.crypto.isComplete
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.entity.withTag
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.datasource.network.entity.toDecryptTask
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.datasource.repository.VaultRepo
import com.renvitro.ime.function.cipher.CryptoTaskManager
import kotlinx.coroutines.Job
import java.util.UUID

class VaultFilePreviewViewModel(
    private val vaultRepo: VaultRepo,
    private val cryptoTaskRepo: CryptoTaskRepo,
    private val cryptoTaskManager: CryptoTaskManager,
) : MarvelViewModel<VaultFilePreviewState>(VaultFilePreviewState()) {
    private var bkgTaskObserver: Job? = null

    companion object : MavericksViewModelFactory<VaultFilePreviewViewModel, VaultFilePreviewState> {
        /**
         * Shared by every instance and holds the last id passed as args.
         */
        private var id: Long = 0L
        override fun initialState(viewModelContext: ViewModelContext): VaultFilePreviewState {
            id = viewModelContext.args() as Long
            return VaultFilePreviewState()
        }
    }

    init {
        // 初始化：将 Vault 文件数据放到 State 中
        suspend { vaultRepo.getVaultFile(id) }.execute(retainValue = null) {
            copy(vaultFile = it())
        }
    }

    fun downloadAndPreview(vaultFile: VaultFile) {
        // A fresh tag for each call lets the flow below match only this task.
        val tag = UUID.randomUUID().toString()

        // 提交任务至后台
        val task = vaultFile.toDecryptTask()
        task.withTag(tag).let {
            cryptoTaskManager.commitTask(it, task.sources)
        }
        // Cancelling the previous observer stops an older download from overwriting state.
        bkgTaskObserver?.cancel()
        bkgTaskObserver = cryptoTaskRepo.getTagTaskFlow(tag)
            .execute(retainValue = null){
                if (it()?.state?.isComplete() == true) {
                    // Collection stops once the task reaches a complete state, but this final
                    // value is still copied into state below.
                    bkgTaskObserver?.cancel()
                }
                copy(vaultFileDownloadTask = it())
            }
    }

    suspend fun getVaultDownloadResult(id: Long): List<SourceUri> = cryptoTaskRepo.getResults(id)
}
