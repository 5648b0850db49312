/*
 * Team transfer payload implementing MessageData; the annotation requests a generated Moshi JSON
 * adapter.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamTransfer(
  val userId: String,
  val originalUserId: String,
  val userName: String,
  val originalUserName: String,
  val teamId: Long,
  val groupId: String
) : MessageData
