/*
 * A property reference that reads vaultFileImportAsync from a VaultListState; any other receiver
 * type fails the cast.
 */
package com.renvitro.ime.vault

import kotlin.jvm.internal.PropertyReference1Impl

internal object VaultFileImportAsyncProperty :
    PropertyReference1Impl(VaultListState::class.java, "vaultFileImportAsync", "getVaultFileImportAsync()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as VaultListState).vaultFileImportAsync
    }
}
