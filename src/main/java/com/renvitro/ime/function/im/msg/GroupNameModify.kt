/*
 * Four non-null properties with no defaults, so Moshi requires every one in incoming JSON.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupNameModify(
        val userId: String,
        val teamId: Long,
        val groupId: String,
        val groupName: String
) : MessageData
