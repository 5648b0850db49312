/*
 * Adds hooks to the engine's session callback for starting ringing, with the call's direction, and
 * for stopping it.
 */
package com.renvitro.ime.function.call

import cn.wildfirechat.avenginekit.AVEngineKit

interface CustomCallSessionCallback : AVEngineKit.CallSessionCallback{
    fun shouldStartRing(isIncoming: Boolean)
    fun showStopRing()
}
