/*
 * Reads and writes GroupCreate as a JSON object through Moshi. fromJson makes one pass over the
 * object, matching each key by its index in options and keeping values in nullable locals. It
 * builds GroupCreate only after endObject, so keys may arrive in any order. All four properties
 * are required: a JSON null throws at its key, and an absent key throws when the object is
 * assembled. toJson writes the four keys in one fixed order through the shared string and long
 * adapters.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupCreateJsonAdapter(moshi: Moshi) : JsonAdapter<GroupCreate>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("userId", "userName", "teamId", "groupId")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "userId")
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "teamId")

    /**
     * Capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(33)
            .append("GeneratedJsonAdapter(").append("GroupCreate").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): GroupCreate {
        reader.beginObject()
        var userId: String? = null
        var userName: String? = null
        var teamId: Long? = null
        var groupId: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so 0 to 3 follow that list's
            // order; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                1 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userName", "userName", reader)
                2 -> teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId",
                        "teamId", reader)
                3 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                        "groupId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 the name has not been consumed, so both the name and its value are
                    // skipped, and extra keys pass without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupCreate(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                userName = userName ?: throw Util.missingProperty("userName", "userName",
                        reader),
                teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
                groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupCreate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.name("groupId")
        stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }
}
