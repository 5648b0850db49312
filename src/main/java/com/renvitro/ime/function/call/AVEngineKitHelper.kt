/*
 * A singleton that initialises the call engine once and forwards the engine's callbacks to a
 * replaceable CustomCallSessionCallback. Set callback before a call arrives, because onReceiveCall
 * hands it to the current session.
 */
package com.renvitro.ime.function.call

import android.content.Context
import android.util.Log
import cn.wildfirechat.avenginekit.AVEngineKit

object AVEngineKitHelper: AVEngineKit.AVEngineCallback {
    var isInit = false
    var callback: CustomCallSessionCallback? = null

    override fun onReceiveCall(session: AVEngineKit.CallSession?) {
        AVEngineKit.Instance().currentSession?.setCallback(callback)
    }

    override fun shouldStartRing(isIncoming: Boolean) {
        callback?.shouldStartRing(isIncoming)
    }

    override fun shouldStopRing() {
        callback?.showStopRing()
    }

    fun initEngine(context: Context, servers: Array<Array<String>>) {
        if (!isInit) {
            AVEngineKit.init(context, this)
            AVEngineKit.Instance().setVideoProfile(30, false)
            Log.d("BaseCallEngineHelper", "initEngine: 野火turn地址 = ${servers[0][0]}")
            servers.forEach {
                // The first three elements of each entry go to addIceServer in order.
                AVEngineKit.Instance().addIceServer(it[0], it[1], it[2])
            }
        }
        isInit = true
    }
}
