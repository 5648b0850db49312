/*
 * Copies the selfie's callee ringtone into the machine, or an empty string when absent.
 */
package com.renvitro.ime.function.call.core

import com.renvitro.ime.data.persistent.proto.Selfie

internal suspend fun CallStateMachine.updateCalleeRingtone(selfie: Selfie?) {
    calleeRingtone = selfie?.calleeRingtone ?: ""
}
