/*
 * Declares the call engine's lifecycle: initialization, placing or answering a call with a token
 * and optional channel name, leaving, vibration and teardown.
 */
package com.renvitro.ime.function.call

interface IVoipSDK {
    suspend fun initEngine()
    fun call(formId: String, targetId: String, callType: CallType, token: String, channelName: String = ""): Boolean
    fun answer(formId: String, callType: CallType, token: String, channelName: String = ""):Boolean
    fun leaveChannel()
    suspend fun checkEngineInitialized()
    fun startVibrate()
    fun stopVibrate()
    fun destroy()

    // 端对端加密
    fun enableEncryption(from: ContactUserId, to: ContactUserId, randomBytes: ByteArray): Boolean {
        // This default reports success without using the ids or bytes; implementations may
        // override it.
        return true
    }
}
