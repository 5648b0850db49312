/*
 * Forwards the floating button click to the fragment's camera launch.
 */
package com.renvitro.ime.vault

internal class FabClickCameraAction(private val fragment: VaultListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.gotoCamera()
    }
}
