/*
 * Holds a stored contact with two ids, team, type, activity time and mute state; number defaults
 * to 0.
 */
package com.renvitro.ime.data.ai.chat.entity

data class ContactableLocalEntity(
    val id: String,
    val id2: String,
    val teamId: Long,
    val type: Int,
    val activeTime: Long,
    val isMuteImMsg: Boolean,
    val number: Long = 0,
)
