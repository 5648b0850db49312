/*
 * Exposes the vault feature to the rest of the app by supplying its Koin module and starting the
 * vault screens with explicit intents. The extra keys must match what the receivers read:
 * isLocalVault and fileId in the factory of VaultListViewModel, and the Mavericks argument key for
 * the preview.
 */
package com.renvitro.ime.vault

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.IVaultProvider
import com.renvitro.ime.vault.di.vaultFeatureModule

class VaultProvider : IVaultProvider, DIModuleProvider {
    override val koinModule = vaultFeatureModule

    override fun init(context: Context) {
    }

    /**
     * A fileId of 0 or below opens the vault root; a positive one opens that file in preview mode.
     */
    override fun startVaultList(activity: Activity, isLocalVault: Boolean, fileId: Long) {
        activity.startActivity(Intent().apply {
            setClass(activity, VaultActivity::class.java)
            putExtra("isLocalVault", isLocalVault)
            putExtra("fileId", fileId)
        })
    }

    override fun startVaultFilePreview(activity: Activity, fileId: Long) {
        activity.startActivity(Intent().apply {
            setClass(activity, VaultFilePreviewActivity::class.java)
            putExtra("mavericks:arg", fileId)
        })
    }

}
