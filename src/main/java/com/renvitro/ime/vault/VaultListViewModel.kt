/*
 * Drives the vault list screen by turning user actions into new VaultListState values and writing
 * the Async results of repository calls back into state. The vault type and an optional start file
 * come from activity extras through the companion factory. The directory stack is the centre of
 * navigation, since every change to it reloads the listing of its top entry. Selection and edit
 * mode are reset whenever the stack moves or files are deleted or moved. An import reads the file
 * size, checks it against the root quota and a fixed cap, submits an encryption task and refreshes
 * the listing once that task succeeds.
 */
package com.renvitro.ime.vault

import android.content.Context
import android.net.Uri
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.base.utils.UriUtils
import com.renvitro.ime.common.extensions.runOnUIThread
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.UploadFileEncryptTask
import com.renvitro.ime.data.cryptotask.entity.UriSource
import com.renvitro.ime.data.cryptotask.entity.dirId
import com.renvitro.ime.data.cryptotask.entity.withTag
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.data.vault.remote.distinctId
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.VaultRepo
import com.renvitro.ime.function.cipher.CryptoTaskManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

/**
 * 限制导入潜影的文件最大尺寸
 * */
private const val MAX_FILE_SIZE_LIMIT = 200 * 1024 * 1024

class VaultListViewModel(
    internal val context: Context,
    private val userPreference: UserMutablePreference,
    internal val vaultRepo: VaultRepo,
    private val cryptoTaskRepo: CryptoTaskRepo,
    private val cryptoTaskManager: CryptoTaskManager,
    private val defaultDispatcher: CoroutineDispatcher,
    rolePermissionRepo: RolePermissionRepo,
) : MarvelViewModel<VaultListState>(VaultListState()) {

    /**
     * initialState stores the intent extras in these companion fields, and each instance reads
     * them while it is constructed, keeping its own copy of the vault type. The fields are shared
     * by every instance of this view model.
     */
    companion object : MavericksViewModelFactory<VaultListViewModel, VaultListState> {
        private var fileId: Long = 0L
        internal var isLocalVault: Boolean = false

        override fun initialState(viewModelContext: ViewModelContext): VaultListState {
            // Missing extras fall back to a remote vault and a file id of 0, and that id makes
            // initCurrentDir open the vault root.
            isLocalVault = viewModelContext.activity.intent.extras?.getBoolean("isLocalVault") ?: false
            fileId = viewModelContext.activity.intent.extras?.getLong("fileId") ?: 0L
            return VaultListState()
        }
    }

    private val vaultIsLocal = isLocalVault

    init {
        initCurrentDir()
        // Keeps functionPermission in step with the role permission flow for the life of the view
        // model.
        rolePermissionRepo.getRolePermissionFlow().map { it.functionPermission }.execute {
            copy(functionPermission = it())
        }
        // Every new dirStack value, including the first one set by initCurrentDir, reloads the
        // listing of the top entry. Push and pop therefore only edit the stack and leave the
        // loading to this subscription.
        onEach(VaultListState::dirStack) {
            refreshCurrentDir()
        }
    }

    private var importFileJob: Job? = null

    private fun initCurrentDir() {
        // With a start file, the vault directory for that id is fetched first and the file's own
        // record becomes the result. That record becomes the only stack entry and preview mode is
        // switched on; until the call succeeds, only loading changes.
        if (fileId > 0) {
            suspend {
                vaultRepo.getVaultDirectory(fileId, isLocalVault = isLocalVault)
                vaultRepo.getVaultFile(fileId)
            }.execute {
                val selectedVaultFile = it() ?: return@execute copy(loading = it)
                copy(loading = it,
                     isListMode = if (isLocalVault) userPreference.localVaultListMode else userPreference.remoteVaultListMode,
                     dirStack = listOf(selectedVaultFile),
                     isPreviewMode = true)
            }
        } else {
            setState {
                // Without a start file, the stack starts at a placeholder root with id 0, named
                // for the local or the remote space.
                copy(isListMode = if (isLocalVault) userPreference.localVaultListMode else userPreference.remoteVaultListMode,
                     dirStack = listOf(if (isLocalVault) VaultFile(context.getString(R.string.filevault_button_localspace), 0L, 0L, 0L, 0L)
                                       else VaultFile(context.getString(R.string.filevault_button_myspace), 0L, 0L, 0L, 0L)))
            }
        }
    }

    /**
     * Flips the stored list or grid preference for this vault type and mirrors it into state, so
     * the choice carries over to the next launch.
     */
    fun toggleViewMode() {
        if (vaultIsLocal) {
            val isListMode = !userPreference.localVaultListMode
            userPreference.localVaultListMode = isListMode
            setState { copy(isListMode = isListMode) }
        } else {
            val isListMode = !userPreference.remoteVaultListMode
            userPreference.remoteVaultListMode = isListMode
            setState { copy(isListMode = isListMode) }
        }
    }

    fun toggleEditMode() {
        setState {
            if (isEditMode) {
                copy(isEditMode = false, selectedIds = emptyList())
            } else {
                copy(isEditMode = true)
            }
        }
    }

    /**
     * Files with id 0 or below cannot be selected. Edit mode follows the selection: removing the
     * last id leaves edit mode, and adding one enters it.
     */
    fun toggleCheck(file: VaultFile) {
        if (file.id <= 0) return
        setState {
            val selectedIds = this.selectedIds.toMutableList()
            if (selectedIds.contains(file.id)) {
                selectedIds.remove(file.id)
            } else {
                selectedIds.add(file.id)
            }
            copy(isEditMode = selectedIds.isNotEmpty(), selectedIds = selectedIds)
        }
    }

    fun toggleCheckAll() {
        setState {
            val allIds = mutableListOf<Long>()
            vaultStorage?.subDirs?.forEach { if (it.id > 0) allIds.add(it.id) }
            vaultStorage?.subFiles?.forEach { if (it.id > 0) allIds.add(it.id) }
            // Compared as sets, so a selection holding every id in any order is cleared.
            if (selectedIds.toSet() == allIds.toSet()) {
                copy(selectedIds = emptyList())
            } else {
                copy(selectedIds = allIds)
            }
        }
    }

    fun pushBackStack(file: VaultFile) {
        setState {
            // Entering a folder clears the selection; the refresh itself comes from the dirStack
            // subscription in init.
            copy(isEditMode = false, selectedIds = emptyList(), dirStack = (dirStack ?: emptyList()) + file)
        }
    }

    /**
     * Without a file, drops the top entry. With one, keeps the entries before its first distinctId
     * match and appends the file: for [root, A, B, C] and A, the stack becomes [root, A]. If
     * nothing matches, the whole stack is kept and the file goes on top.
     */
    fun popupBackStack(file: VaultFile? = null) {
        setState {
            if (file == null) {
                copy(isEditMode = false, selectedIds = emptyList(), dirStack = dirStack?.dropLast(1))
            } else {
                copy(isEditMode = false, selectedIds = emptyList(), dirStack = (dirStack?.takeWhile { it.distinctId != file.distinctId } ?: emptyList()) + file)
            }
        }
    }

    fun createFolder(name: String) {
        withState { state ->
            val currentDirId = state.vaultStorage?.id ?: return@withState
            // The new folder goes under the currently listed directory, and the call is skipped
            // while no listing has loaded. The result lands in createFolderAsync for the view to
            // react to.
            suspend {
                vaultRepo.createVaultDirectory(name, currentDirId)
            }.execute {
                copy(loading = it, createFolderAsync = it)
            }
        }
    }

    fun deleteSelectedFiles() {
        withState { state ->
            val selectedIds = state.selectedIds
            if (selectedIds.isEmpty()) return@withState
            suspend {
                vaultRepo.deleteVaultFiles(selectedIds.toList())
            }.execute {
                if (it is Success) {
                    // When the root is listed, it is reloaded as well, and that reload also
                    // updates rootAvailableSize.
                    if (state.vaultStorage?.id == 0L) {
                        refreshCurrentDir()
                    }
                    // Deleted entries are filtered out of the current listing locally, using the
                    // selection held when the success is reduced.
                    copy(loading = it,
                         deleteFilesAsync = it,
                         vaultStorage = vaultStorage?.copy(
                             subDirs = vaultStorage.subDirs?.filter { !this.selectedIds.contains(it.id) },
                             subFiles = vaultStorage.subFiles?.filter { !this.selectedIds.contains(it.id) }
                         ),
                         selectedIds = emptyList(),
                         isEditMode = false)
                } else {
                    copy(loading = it, deleteFilesAsync = it)
                }
            }
        }
    }

    /**
     * Loads the top stack entry by its distinctId. A null response or an unfinished request only
     * updates loading and keeps the old listing.
     */
    fun refreshCurrentDir() = withState { state ->
        val currentDir = state.dirStack?.lastOrNull() ?: return@withState
        suspend {
            vaultRepo.getVaultDirectory(currentDir.distinctId, isLocalVault = vaultIsLocal)
                ?.run {
                    // Default image and video folders get localized names
                    copy(subDirs = subDirs?.map {
                        when (it.dirType) {
                            1 -> it.copy(name = context.getString(R.string.filevault_text_defaultimage))
                            2 -> it.copy(name = context.getString(R.string.filevault_text_defaultvideo))
                            else -> it
                        }
                    })
                }
        }.execute { request ->
            val response = request()
                           ?: return@execute copy(loading = request)
            // Id 0 is the vault root, the same id the placeholder root entry carries.
            if (response.id == 0L) {
                // availableSize is used by root folder ONLY
                copy(loading = request,
                     vaultStorage = response,
                     rootAvailableSize = response.availableSize)
            } else {
                copy(loading = request, vaultStorage = response)
            }
        }
    }

    /**
     * Runs after a move: it leaves edit mode, clears the selection and reloads, because the stack
     * itself has not changed.
     */
    fun onFilesMoved() {
        setState { copy(isEditMode = false, selectedIds = emptyList()) }
        refreshCurrentDir()
    }

    fun importFileTask(uri: Uri) {
        // Errors thrown while reading the URI or submitting the task are logged and then reported
        // on the UI thread, since this work runs on the default dispatcher.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            Timber.e(e)
            runOnUIThread { ExceptionHandler.handle(context, e) }
        }
        viewModelScope.launch(defaultDispatcher + exceptionHandler) {
            // If the name and length of the URI cannot be read, the import ends silently.
            val fileInfo = UriUtils.getNameAndLength(context, uri) ?: return@launch
            val size = fileInfo.second

            withState { state ->
                val dir = state.dirStack?.lastOrNull() ?: return@withState
                // The file goes into the folder at the top of the stack, with the vault type this
                // instance was built with.
                checkFileSizeThenRun(state, size) {
                    importFileThenSyncVault(UploadFileEncryptTask(UriSource(uri), vaultIsLocal, dir.id))
                }
            }
        }
    }

    internal fun importFileThenSyncVault(cryptoTask: CryptoTask) {
        // A fresh tag for each import lets the repository flow below report only this task.
        val tag = UUID.randomUUID().toString()
        cryptoTaskManager.commitTask(cryptoTask.withTag(tag), cryptoTask.sources)
        // Only the newest import is watched. Starting another cancels the previous observation,
        // although the earlier task has already been committed.
        importFileJob?.cancel()
        importFileJob = cryptoTaskRepo.getTagTaskFlow(tag).onEach { task ->
            if (task?.state != CryptoTaskState.CRYPT_SUCCESS) return@onEach
            // The task's target directory is fetched first. If that fails, the error is surfaced
            // through loading instead of refreshing.
            runCatching {
                vaultRepo.getVaultDirectory(task.dirId, isLocalVault = vaultIsLocal)
            }.onSuccess {
                refreshCurrentDir()
            }.onFailure {
                setState { copy(loading = Fail(it)) }
            }
        }.execute {
            // Each emission of the tag flow is recorded, so the view can read the latest task
            // state from vaultFileImportTask.
            copy(vaultFileImportAsync = it, vaultFileImportTask = it())
        }
    }

    /**
     * The checks run in order: empty file, then the vault quota, then the 200 MiB cap (1024 * 1024
     * * 200 = 209,715,200 bytes). The quota comes from the root listing; before it has loaded the
     * quota reads as 0, so every non-empty file is rejected as over quota.
     */
    private fun checkFileSizeThenRun(state: VaultListState, length: Long, action: () -> Unit) {
        val availableSize = state.rootAvailableSize
        // For example, a 50 MiB file with 100 MiB of quota left passes all three checks, and the
        // action runs.
        val errorMsgRes = when {
            length == 0L -> R.string.filevault_toast_emptyfile
            length > availableSize -> R.string.vault_size_reach_limitation
            length > 1024 * 1024 * 200 -> R.string.file_size_reach_limitation
            else -> {
                action()
                // Returning here skips the error state below, so a file is never both imported and
                // rejected.
                return
            }
        }
        // A rejection reuses the loading slot and carries the localized message in the exception.
        setState { copy(loading = Fail(IllegalStateException(context.getString(errorMsgRes)))) }
    }

}
