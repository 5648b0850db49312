/*
 * Forwards the add-menu camera choice to the fragment's camera launch.
 */
package com.renvitro.ime.vault

internal class VaultAddCameraAction(private val fragment: VaultListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.gotoCamera()
    }
}
