/*
 * Message data holding one index string, serialized by a Moshi-generated adapter.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetractOne(
        val index: String
) : MessageData
