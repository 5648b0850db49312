/*
 * Moshi-serialized contact-team relation record with required id, nickname and createTime, and an
 * optional avatar and deptName.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactTeamRelationRes(
    /** id */
    val id: String,
    /** 头像路径 */
    val avatar: String?,
    /** 昵称 */
    val nickname: String,
    /** 部门名 */
    val deptName: String?,
    /** 创建时间 */
    val createTime: Long
)
