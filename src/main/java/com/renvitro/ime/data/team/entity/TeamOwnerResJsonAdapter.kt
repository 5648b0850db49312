/*
 * Converts between JSON objects and TeamOwnerRes with Moshi. fromJson reads userId, avatar,
 * nickname and phone by name in any order into locals and skips unknown names. It then calls the
 * primary constructor directly, since no field is left to a default. toJson writes the four fields
 * back in a fixed order.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamOwnerResJsonAdapter(moshi: Moshi) : JsonAdapter<TeamOwnerRes>() {
    /**
     * Order must match the when indices 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "avatar", "nickname",
            "phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    /**
     * Shared by avatar and phone, the two String? fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "avatar")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TeamOwnerRes").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamOwnerRes {
        val localReader = reader
        localReader.beginObject()
        var userId: String? = null
        var avatar: String? = null
        var nickname: String? = null
        var phone: String? = null
        while (localReader.hasNext()) {
            when (localReader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // property.
                    localReader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails after the loop with missingProperty.
                    userId = this.stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("userId", "userId", localReader)
                }
                1 -> {
                    avatar = this.nullableStringAdapter.fromJson(localReader)
                }
                2 -> {
                    nickname = this.stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("nickname", "nickname", localReader)
                }
                3 -> {
                    phone = this.nullableStringAdapter.fromJson(localReader)
                }
            }
        }
        localReader.endObject()
        // Duplicate keys are allowed and the last value read wins; e.g.
        // {"userId":"a","nickname":"b"} yields null avatar and phone.
        return TeamOwnerRes(
                userId = userId ?: throw Util.missingProperty("userId", "userId", localReader),
                avatar = avatar,
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", localReader),
                phone = phone
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamOwnerRes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        this.stringAdapter.toJson(writer, value.userId)
        writer.name("avatar")
        this.nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("nickname")
        this.stringAdapter.toJson(writer, value.nickname)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }
}
