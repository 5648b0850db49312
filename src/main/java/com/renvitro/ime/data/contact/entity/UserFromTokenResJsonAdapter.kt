/*
 * Converts a UserFromTokenRes to and from a JSON object with six keys, using a key table and three
 * delegate adapters for nullable strings, non-null strings and nullable longs. fromJson holds each
 * field in a local nullable variable, matched by its index in the key table, and builds the object
 * only after the object closes. Only id and nickname are required: an explicit JSON null for them
 * fails as soon as it is read, and a missing key fails at construction. toJson writes all six keys
 * in one fixed order, whatever order the input had.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserFromTokenResJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserFromTokenRes>() {
    /**
     * The indexes 0 to 5 that selectName returns follow this order and must match the branches in
     * fromJson, so reordering these names would send values to the wrong fields; a name not in the
     * list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "id", "nickname", "phone", "teamId",
            "teamName")

    /**
     * Shared by avatar, phone and teamName, so a JSON null for any of them is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "avatar")

    /**
     * Used for id and nickname; a JSON null read through it comes back as null, which fromJson
     * turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * The boxed Long type lets teamId hold null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "teamId")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserFromTokenRes").append(')')
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one because each branch
     * simply assigns.
     */
    override fun fromJson(reader: JsonReader): UserFromTokenRes {
        var avatar: String? = null
        var id: String? = null
        var nickname: String? = null
        var phone: String? = null
        var teamId: Long? = null
        var teamName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> avatar = nullableStringAdapter.fromJson(reader)
                // This throws only for an explicit null; an absent id is caught later, when the
                // object is built.
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> nickname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                3 -> phone = nullableStringAdapter.fromJson(reader)
                4 -> teamId = nullableLongAdapter.fromJson(reader)
                5 -> teamName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName did not consume an unknown name, so the name and then its value
                    // must both be skipped to keep the reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"7"} gets this far with nickname still null and throws
        // missingProperty for nickname, while avatar, phone, teamId and teamName simply stay null.
        return UserFromTokenRes(
                avatar = avatar,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                phone = phone,
                teamId = teamId,
                teamName = teamName,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserFromTokenRes?) {
        // A null value cannot be written as an object here, so callers must wrap the adapter in
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed to the nullable adapters rather than left out.
        writer.beginObject()
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("teamId")
        nullableLongAdapter.toJson(writer, value_.teamId)
        writer.name("teamName")
        nullableStringAdapter.toJson(writer, value_.teamName)
        writer.endObject()
    }
}
