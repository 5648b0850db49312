/*
 * Flat local record of a contactable, where number defaults to 0 when omitted.
 */
package com.renvitro.ime.data.chat.entity

data class ContactableLocalEntity(
    val id: String,
    val id2: String,
    val teamId: Long,
    val type: Int,
    val activeTime: Long,
    val isMuteImMsg: Boolean,
    val number: Long = 0L,
)
