/*
 * Holds the folder chooser's screen state: async status for init, loading and moving files, plus
 * the directory stack and listed dirs, both starting null.
 */
package com.renvitro.ime.vault

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.vault.remote.VaultFile

data class ChooseVaultFolderState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val moveFilesAsync: Async<Unit> = Uninitialized,
    val dirStack: List<VaultFile>? = null,
    val dirs: List<VaultFile>? = null
) : MarvelState
