/*
 * Selector that reports whether the list state is in edit mode.
 */
package com.renvitro.ime.vault

internal object FileClickEditMode : (VaultListState) -> Boolean {
    override fun invoke(state: VaultListState): Boolean = state.isEditMode
}
