/*
 * A property reference that reads createFolderAsync from a VaultListState; any other receiver type
 * fails the cast with an exception.
 */
package com.renvitro.ime.vault

import kotlin.jvm.internal.PropertyReference1Impl

internal object CreateFolderAsyncProperty :
    PropertyReference1Impl(
        VaultListState::class.java,
        "createFolderAsync",
        "getCreateFolderAsync()Lcom/airbnb/mvrx/Async;",
        0
    ) {
    override fun get(receiver: Any?): Any {
        return (receiver as VaultListState).createFolderAsync
    }
}
