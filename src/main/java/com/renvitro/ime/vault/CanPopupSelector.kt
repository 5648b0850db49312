/*
 * True only when the directory stack holds two or more entries; a single entry gives false.
 */
package com.renvitro.ime.vault

internal object CanPopupSelector : (VaultListState) -> Boolean {
    override fun invoke(state: VaultListState): Boolean =
        !state.dirStack.isNullOrEmpty() && state.dirStack.size > 1
}
