/*
 * Selector that returns a ChatRecordState's nullable function permission, so it can be passed
 * around as a plain function value.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.datasource.role.FunctionPermission

internal object ChatRecordViewEnsureVoipPermissionFunctionPermission : (ChatRecordState) -> FunctionPermission? {
    override fun invoke(state: ChatRecordState): FunctionPermission? {
        return state.functionPermission
    }
}
