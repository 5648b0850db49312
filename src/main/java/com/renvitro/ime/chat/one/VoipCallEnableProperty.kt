/*
 * Exposes the voipCallEnable flag both as a function object and as a property reference.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.datasource.role.FunctionPermission

internal object VoipCallEnableProperty : (FunctionPermission) -> Boolean {
    override fun invoke(it: FunctionPermission): Boolean {
        return it.voipCallEnable
    }
}

val voipCallEnableProperty = FunctionPermission::voipCallEnable
