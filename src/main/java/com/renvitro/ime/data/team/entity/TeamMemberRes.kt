package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

/*
    部门成员
 */
@JsonClass(generateAdapter = true)
data class TeamMemberRes(
    val userId: String, //用户ID
    val phone : String?, //手机号
    val nickname: String, //用户昵称
    val avatar: String?, //用户头像
    val memberType : Int = 0, //成员类型
)
