/*
 * Passes the state's selected ids and the host activity to the chat provider at "/chat/default";
 * if no provider is found, nothing happens.
 */
package com.renvitro.ime.vault

import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute

internal class ForwardFileAction(
    private val fragment: VaultListFragment,
) : (VaultListState) -> Unit {

    override fun invoke(state: VaultListState) {
        toRoute<IChatProvider>("/chat/default")?.startForVaultForward(
            fragment.requireActivity(),
            state.selectedIds
        )
    }
}
