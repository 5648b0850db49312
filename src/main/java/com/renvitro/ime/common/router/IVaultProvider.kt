/*
 * ARouter service opening a vault file preview or the vault list, local or not.
 */
package com.renvitro.ime.common.router

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IVaultProvider : IProvider {
    fun startVaultFilePreview(activity: Activity, fileId: Long)
    fun startVaultList(activity: Activity, isLocalVault: Boolean, fileId: Long = 0)
}
