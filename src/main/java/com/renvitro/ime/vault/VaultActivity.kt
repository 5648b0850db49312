/*
 * Hosts the vault navigation graph and lets the visible child fragment handle back presses before
 * the default back behavior runs.
 */
package com.renvitro.ime.vault

import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.vault.util.IBackStackEntry

class VaultActivity : BaseNavHostActivity() {

    override val navGraphId: Int = R.navigation.navigation_vault

    override fun onBackPressed() {
        val navHostFragment = binding.navHost.getFragment<NavHostFragment>()
        val childFragment = navHostFragment.childFragmentManager.fragments.firstOrNull()

        // Only the first child fragment is asked; a true result from popupBackStack consumes the
        // press, while a null cast or false falls through to super.
        if ((childFragment as? IBackStackEntry)?.popupBackStack() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun immersionBarEnabled() = false
}
