/*
 * Immutable value pairing one group id with a list of member ids.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushGroupMemberRemoved(
    /**
     * 群组id
     */
    val groupId: String,

    /**
     * 群成员id
     */
    val userIds: List<String>
)
