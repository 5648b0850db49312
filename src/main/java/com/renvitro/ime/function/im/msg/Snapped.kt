/*
 * Message data holding a list of index strings, serialized by a Moshi-generated adapter.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Snapped(
        val indexes: List<String>
) : MessageData
