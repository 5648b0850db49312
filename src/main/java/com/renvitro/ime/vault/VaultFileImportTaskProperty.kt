/*
 * A property reference that reads vaultFileImportTask from a VaultListState; its getter is typed
 * to allow a null result, and any other receiver type fails the cast.
 */
package com.renvitro.ime.vault

import kotlin.jvm.internal.PropertyReference1Impl

internal object VaultFileImportTaskProperty :
    PropertyReference1Impl(
        VaultListState::class.java,
        "vaultFileImportTask",
        "getVaultFileImportTask()Lcom/renvitro/ime/data/cryptotask/entity/CryptoTask;",
        0
    ) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VaultListState).vaultFileImportTask
    }
}
