/*
 * Holds a group id and a user id, serialized through PushGroupTransferJsonAdapter.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushGroupTransfer(
  val groupId: String,
  val userId: String
)
