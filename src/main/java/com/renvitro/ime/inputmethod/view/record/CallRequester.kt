/*
 * Places a call of the stored type to the state's contactable via the shared call manager; returns
 * without calling when no contactable is set.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.inputmethod.di.Instances

internal class CallRequester(private val type: CallType) : (ChatRecordState) -> Unit {
    override fun invoke(it: ChatRecordState) {
        val callManger = Instances.callManager
        callManger.call(type, it.contactable ?: return)
    }
}
