/*
 * Immutable state combining an async contactable lookup with a chat record, its JSON content, a
 * vault file list and one preview download task; every field starts uninitialised or null.
 */
package com.renvitro.ime.chat.forward

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.JsonContent
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.vault.remote.VaultFile

data class ChatRecordForwardState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,

    val contactableAsync: Async<Contactable?> = Uninitialized,
    val chatRecord: ChatRecord? = null,

    val jsonContent: JsonContent? = null,
    val vaultFileList: List<VaultFile>? = null,

    val previewVaultFileDownloadTask: CryptoTask? = null
) : MarvelState
