/*
 * Pairs a phone number with a user id. Annotated for a Moshi JSON adapter.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamMemberInvite(
        val phone: String,

        val userId: String
)
