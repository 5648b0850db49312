/*
 * Describes a user as received from the network and maps it into the locally stored Selfie
 * protobuf message, replacing absent strings with empty ones.
 */
package com.renvitro.ime.datasource.network.entity

import com.renvitro.ime.data.persistent.proto.Selfie
import com.squareup.moshi.JsonClass

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class UserRes(
    val id: String,
    val phone: String? = null,
    var nickname: String,
    var gender: Int,
    var avatar: String?, // 可以为null
    val indexType: Int,
    val hasPwd: Boolean = false,
    val email: String? = null,
    var district: String? = "",
    var birthday: Long = -1L,
    var code: String,
    var sound: String? = null,
    var bindChannel: Boolean = false,
    var channelCode: String = "",
    var channelManager: Boolean = false,
    var visible: Int = 0

) {
    /**
     * Builds a fresh Selfie on each call; protobuf builder setters reject null, so every nullable
     * field is defaulted first, and a null district, for example, becomes an empty location.
     */
    fun toLocalSelfie(): Selfie = Selfie.newBuilder().also { selfie ->
        selfie.id = id
        selfie.phone = phone ?: ""
        selfie.email = email ?: ""
        selfie.nickname = nickname
        selfie.gender = gender
        selfie.avatar = avatar ?: ""
        selfie.indexType = indexType
        selfie.location = district ?: ""
        selfie.birthday = birthday
        selfie.userCode = code
        selfie.channelCode = channelCode
        selfie.isBoundChannel = !bindChannel
        selfie.isChannelManager = channelManager
        selfie.visibleType = visible
        selfie.hasPwd = hasPwd
        selfie.calleeRingtone = sound ?: ""
    }.build()
}
