/*
 * Holds a locally stored contact record with team, type, activity time and mute flag.
 */
package com.renvitro.ime.data.group.entity

data class ContactableLocalEntity(
    val id: String,
    val id2:String,
    val teamId:Long,
    val type:Int,
    val activeTime:Long,
    // false 开启新消息通知 true 关闭新消息通知
    val isMuteImMsg:Boolean,
    val number:Long = 0
)
