/*
 * Contact-card payload holding a type code, user id, team id, name and optional avatar. The user
 * id is serialized under the key userId, and ContactCardJsonAdapter reads and writes the card.
 */
package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.cross.file.ContentJsonType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 联系人名片
 */
@JsonClass(generateAdapter = true)
data class ContactCard(val type: Int,
                       @Json(name = "userId")
                       val uId: Long,
                       val teamId: Long,
                       val name: String,
                       val avatar: String?) : JsonContent {
    /**
     * Sets type from ContentJsonType.CONTACT_CARD and parses the id with toLong, so "42" becomes
     * 42 and a non-numeric id throws NumberFormatException.
     */
    constructor(userId: String, teamId: Long, name: String, avatar: String?)
            : this(ContentJsonType.CONTACT_CARD.number, userId.toLong(), teamId, name, avatar)

    /**
     * String form of uId, so the value passed to the secondary constructor reads back unchanged.
     */
    val userId: String
        get() = uId.toString()
}
