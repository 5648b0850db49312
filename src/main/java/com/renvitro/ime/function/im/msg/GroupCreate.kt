/*
 * Holds a user's id and name with team and group ids.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupCreate(
  val userId: String,

  val userName: String,

  val teamId: Long,

  val groupId: String,
) : MessageData
