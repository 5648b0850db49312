/*
 * Lets the user choose a destination folder in the vault and moves the selected files into it. The
 * companion's initialState reads the navigation arguments into companion fields, which the view
 * model instance then reads. The init block seeds dirStack with a single root entry, and every
 * change to dirStack loads the listing of its last entry. pushBackStack and popupBackStack edit
 * that stack, and moveFiles uses its top entry as the move target.
 */
package com.renvitro.ime.vault

import android.content.Context
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.data.vault.remote.distinctId
import com.renvitro.ime.datasource.repository.VaultRepo

class ChooseVaultFolderViewModel(
    context: Context,
    private val vaultRepo: VaultRepo,
) :
    MarvelViewModel<ChooseVaultFolderState>(ChooseVaultFolderState()) {
    companion object : MavericksViewModelFactory<ChooseVaultFolderViewModel, ChooseVaultFolderState> {
        private var originalPid: Long = 0
        /**
         * These values sit in the companion object, so all instances share them and each call to
         * initialState overwrites them.
         */
        var selectedFileIds: Set<Long> = setOf()
        private var isLocalVault = false

        override fun initialState(viewModelContext: ViewModelContext): ChooseVaultFolderState {
            val args: ChooseVaultFolderFragmentArgs by (viewModelContext as FragmentViewModelContext).fragment.navArgs()
            originalPid = args.originalPid
            isLocalVault = args.isLocalVault
            selectedFileIds = args.fileIds.toSet()
            return ChooseVaultFolderState()
        }
    }

    /**
     * This block reads isLocalVault, so it depends on initialState having run first.
     */
    init {
        setState {
            copy(
                dirStack = listOf(
                    if (isLocalVault) VaultFile(context.getString(R.string.filevault_button_localspace), 0L, 0L, 0L, 0L) else VaultFile(
                        context.getString(R.string.filevault_button_myspace), 0L, 0L, 0L, 0L
                    )
                )
            )
        }
        // This runs on every dirStack change, so each push or pop reloads the listing for the new
        // top directory.
        onEach(ChooseVaultFolderState::dirStack) {
            it?.lastOrNull()?.let {
                getVaultDirectory(it.id)
            }
        }
    }

    private fun getVaultDirectory(id: Long) {
        suspend {
            vaultRepo.getVaultDirectory(id, isLocalVault)?.let {
                // At the root only directories of type 0 are offered
                if (it.id == 0L)
                    it.copy(subDirs = it.subDirs?.filter { it.dirType == 0 })
                else it
            }
        }.execute {
            // The selected ids are removed from the listing, so the items being moved are never
            // offered as destinations.
            val result = it()
            copy(
                dirs = result?.subDirs?.filterNot { selectedFileIds.contains(it.id) },
                loading = it
            )
        }
    }


    fun pushBackStack(file: VaultFile) {
        setState { copy(dirStack = dirStack.orEmpty() + listOf(file)) }
    }

    fun popupBackStack(file: VaultFile? = null) {
        setState {
            if (file == null)
                copy(dirStack = dirStack?.dropLast(1))
            else {
                // With a stack of [root, A, B, C], popping to B keeps [root, A] and appends B. If
                // the file is absent from the stack, the whole stack is kept and the file is
                // appended.
                val kept = dirStack?.takeWhile { it.distinctId != file.distinctId }
                copy(dirStack = kept.orEmpty() + listOf(file))
            }
        }
    }


    fun moveFiles() {
        withState { s ->
            s.dirStack?.lastOrNull()?.let {
                // When the target is the files' current parent, success is reported without
                // calling the repository.
                if (it.id == originalPid) {
                    setState { copy(moveFilesAsync = Success(Unit)) }
                } else {
                    suspend {
                        vaultRepo.moveFiles(it.id, selectedFileIds.toList())
                    }.execute {
                        // The move result also drives loading, so the loading state covers the
                        // move.
                        copy(
                            loading = it,
                            moveFilesAsync = it
                        )
                    }
                }
            }
        }
    }

}
