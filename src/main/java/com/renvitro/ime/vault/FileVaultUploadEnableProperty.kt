/*
 * A property reference that reads the fileVaultUploadEnable flag from a FunctionPermission and
 * returns it boxed; any other receiver type fails the cast.
 */
package com.renvitro.ime.vault

import com.renvitro.ime.datasource.role.FunctionPermission
import kotlin.jvm.internal.PropertyReference1Impl

internal object FileVaultUploadEnableProperty :
    PropertyReference1Impl(FunctionPermission::class.java, "fileVaultUploadEnable", "getFileVaultUploadEnable()Z", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as FunctionPermission).fileVaultUploadEnable
    }
}
