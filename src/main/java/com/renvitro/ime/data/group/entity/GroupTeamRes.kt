/*
 * Team reference with an id and a name, read and written by GroupTeamResJsonAdapter.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupTeamRes(val id: Long, val name: String)
