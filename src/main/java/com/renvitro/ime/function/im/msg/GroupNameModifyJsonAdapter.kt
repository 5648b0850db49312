/*
 * Maps GroupNameModify to and from a JSON object in a single pass. Keys are matched by index in
 * options, and values wait in nullable locals until endObject. userId, teamId, groupId and
 * groupName must each be present and non-null, or a Util-built exception is thrown. Unrecognised
 * keys are skipped. On output the keys always appear as userId, teamId, groupId, groupName,
 * whatever order they were read in.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupNameModifyJsonAdapter(moshi: Moshi) : JsonAdapter<GroupNameModify>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("userId", "teamId", "groupId", "groupName")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "userId")
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "teamId")

    /**
     * 37 is 21 for the prefix plus 15 for the class name plus 1 for the closing parenthesis, so
     * the builder never has to grow.
     */
    override fun toString(): String = StringBuilder(37)
            .append("GeneratedJsonAdapter(").append("GroupNameModify").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): GroupNameModify {
        reader.beginObject()
        var userId: String? = null
        var teamId: Long? = null
        var groupId: String? = null
        var groupName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // These indexes follow this adapter's own options list, where teamId is second; in
                // GroupCreateJsonAdapter it is third, so the numbers do not carry over.
                0 -> userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> teamId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                2 -> groupId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupId", "groupId", reader)
                3 -> groupName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupName", "groupName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object has been consumed. A key that never appeared leaves
        // its local null and is reported as missing here rather than given a default.
        return GroupNameModify(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
                groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
                groupName = groupName ?: throw Util.missingProperty("groupName", "groupName",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupNameModify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.name("groupId")
        stringAdapter.toJson(writer, value_.groupId)
        writer.name("groupName")
        stringAdapter.toJson(writer, value_.groupName)
        writer.endObject()
    }
}
