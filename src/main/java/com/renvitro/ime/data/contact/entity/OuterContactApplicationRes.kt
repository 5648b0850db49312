/*
 * Holds one outside-contact application as decoded from JSON. The last three properties have
 * defaults, so their keys may be missing from the input.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OuterContactApplicationRes(
    val id: Long,
    val nickname: String,
    @OuterContactApplyState val state: Int,
    val userId: String,

    val teamId: Long,
    val createTime: Long,
    val isRead: Boolean,

    val teamName: String? = null,
    val avatar: String? = null,
    val expiration: Long = 0,
)
