/*
 * Returns the audioEncryptEnable flag of a FunctionPermission as a function value.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.datasource.role.FunctionPermission

internal object AudioEncryptEnableProperty : (FunctionPermission) -> Boolean {
    override fun invoke(it: FunctionPermission): Boolean {
        return it.audioEncryptEnable
    }
}
