/*
 * Holds a user's selfie profile as returned by the server and parsed through a Moshi-generated
 * adapter. Fields with Kotlin defaults take those defaults when the JSON omits them. It can also
 * build the locally persisted Selfie message from itself.
 */
package com.renvitro.ime.data.selfie.entity

import com.renvitro.ime.data.persistent.proto.Selfie
import com.squareup.moshi.JsonClass

/**
 * 用户马甲返回值
 */
@JsonClass(generateAdapter = true)
data class UserSelfieRes(
    /**
     * 马甲ID
     */
    val id: String,
    /**
     * 手机号
     */
    val phone: String?,

    /**
     * 用户昵称
     */
    val nickname: String,
    /**
     * 性别
     */
    val gender: Int,
    /**
     * 头像链接
     */
    val avatar: String?,

    val indexType: Int,

    /**
     * 用户编码
     */
    val code: String,

    val channelCode: String = "",

    /**
     * 生日
     */
    val birthday: Long = -1L,

    val bindChannel: Boolean = false,

    val channelManager: Boolean = false,


    val district: String? = "",
    val visible: Int = 0
) {
    /**
     * Builds a new Selfie on each call. Nullable phone, avatar and district become empty strings,
     * district is stored as location and code as userCode, and a birthday left at its default of
     * -1 is copied as -1.
     */
    fun toLocalSelfie(): Selfie {
        return Selfie.newBuilder().also {
            it.id = id
            it.phone = phone ?: ""
            it.nickname = nickname
            it.gender = gender
            it.avatar = avatar ?: ""
            it.indexType = indexType
            it.location = district ?: ""
            it.birthday = birthday
            it.userCode = code
            it.channelCode = channelCode
            it.isBoundChannel = !bindChannel
            it.isChannelManager = channelManager
            it.visibleType = visible
        }.build()
    }
}
