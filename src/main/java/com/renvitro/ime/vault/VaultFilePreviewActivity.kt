/*
 * Hosts the vault file preview navigation graph through the shared base activity.
 */
package com.renvitro.ime.vault

import com.renvitro.ime.common.base.BaseNavHostActivity

class VaultFilePreviewActivity : BaseNavHostActivity() {
    override val navGraphId: Int = R.navigation.navigation_vault_preview
}
