/*
 * Plain value record for one contactable as stored locally; it holds identifiers, team, type,
 * activity time and mute flag.
 */
package com.renvitro.ime.data.contactable.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

/**
 * number defaults to 0, so callers may omit it.
 */
data class ContactableLocalEntity(
    val id: String,
    val id2: String,
    val teamId: Long,
    val type: ContactableType,
    val activeTime: Long,
    val isMuteImMsg: Boolean,
    val number: Long = 0,
)
