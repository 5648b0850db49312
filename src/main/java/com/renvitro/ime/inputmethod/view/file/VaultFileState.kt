/*
 * Holds immutable Mavericks state for the vault file screen, which covers the current directory,
 * the selection, the storage and the import task. The dirId field defaults to 0, and vaultAsync
 * stays Uninitialized until a load is started.
 */
package com.renvitro.ime.inputmethod.view.file

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.data.vault.remote.VaultStorage

data class VaultFileState(
  val dirId: Long = 0,
  val selectFileAfterImport: Boolean = false,
  val selectedFile: VaultFile? = null,
  val vaultStorage: VaultStorage? = null,
  val vaultFileImportTask: CryptoTask? = null,
  val vaultAsync: Async<VaultStorage?> = Uninitialized,
) : MavericksState
