/*
 * Forwards the call to the fragment's create-folder dialog display.
 */
package com.renvitro.ime.vault

internal class ShowCreateFolderDialogAction(private val fragment: VaultListFragment) : () -> Unit {
    override fun invoke() {
        fragment.showCrateFolderDialog()
    }
}
