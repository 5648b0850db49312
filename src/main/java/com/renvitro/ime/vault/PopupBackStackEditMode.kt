/*
 * Selector that reports whether the list state is in edit mode.
 */
package com.renvitro.ime.vault

internal object PopupBackStackEditMode : (VaultListState) -> Boolean {
    override fun invoke(state: VaultListState): Boolean = state.isEditMode
}
