/*
 * Push payload carrying only the id of a dissolved group.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushGroupDissolved(
    val groupId: String
)
