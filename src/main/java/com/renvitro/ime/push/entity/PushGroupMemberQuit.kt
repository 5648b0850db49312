/*
 * Immutable value holding two required, non-null strings.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushGroupMemberQuit(
    /**
     * 群组id
     */
    val groupId: String,

    /**
     * 用户账户
     */
    val userId: String
)
