/*
 * Holds a message's numeric type and resolves it to a MessageType when constructed.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntType(
    val type: Int
) {
    val messageType = MessageType.fromTypeValue(type)
}
