/*
 * Holds a user id with two team ids, read from JSON.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushOuterContact(val userId: String, val teamId: Long, val targetTeamId: Long)
