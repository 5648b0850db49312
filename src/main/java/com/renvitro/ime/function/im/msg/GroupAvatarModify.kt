/*
 * Carries user, team and group ids as Moshi-serialized message data.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupAvatarModify(
  val userId: String,
  val teamId: Long,
  val groupId: String,
) : MessageData
