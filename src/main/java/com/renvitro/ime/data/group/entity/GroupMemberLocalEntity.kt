/*
 * Carries a group member's full field set, including phone, ordering, activity time and metadata,
 * as a data class without derived values.
 */
package com.renvitro.ime.data.group.entity

data class GroupMemberLocalEntity(
    val userId:String,
    val groupId:String,
    val phone:String?,
    val name:String,
    val avatar:String?,
    val memberType:Int,
    val remark:String?,
    val order:Int,
    val topOrder:Long,
    val activeTime:Long,
    val teamId:Long,
    val metadata:String?,
    val flag:Int,
    val indexFlag:Int
)
