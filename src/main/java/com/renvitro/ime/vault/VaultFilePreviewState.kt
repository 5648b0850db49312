/*
 * Screen state for the vault file preview: the async init and loading results that MarvelState
 * requires, plus the file and its download task, both null until set.
 */
package com.renvitro.ime.vault

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.vault.remote.VaultFile

data class VaultFilePreviewState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val vaultFile: VaultFile? = null,
    val vaultFileDownloadTask: CryptoTask? = null,
) : MarvelState
