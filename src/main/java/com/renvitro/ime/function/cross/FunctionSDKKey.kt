/*
 * Pairs the NetEase IM app key with the Agora app ID as one value.
 */
package com.renvitro.ime.function.cross

data class FunctionSDKKey(
    val neteaseIMAppKey: String,
    val agoraAppID: String,
)
