/*
 * Reads and writes GroupAvatarModify as a JSON object with the keys type, userId, teamId and
 * groupId. Each value is handled by an Int, String or Long adapter taken from the Moshi instance.
 * fromJson gathers the values into nullable locals in whatever order they arrive, and it builds
 * the object only after the input object ends. toJson always writes the four keys in one fixed
 * order.
 */
package com.renvitro.ime.data.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupAvatarModifyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupAvatarModify>() {
    /**
     * selectName returns a position in this list, so the branches 0 to 3 in fromJson depend on
     * this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "userId",
        "teamId", "groupId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "type")

    /**
     * This one String adapter reads and writes both userId and groupId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "userId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "teamId")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GroupAvatarModify").append(')')
    }

    override fun fromJson(reader: JsonReader): GroupAvatarModify {
        var type: Int? = null
        var userId: String? = null
        var teamId: Long? = null
        var groupId: String? = null
    
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for any of the four keys fails here at once with
                // unexpectedNull, rather than later as a missing property.
                0 -> type = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> teamId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                3 -> groupId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here. If a
        // key appears twice, the later value overwrites the earlier one.
        return GroupAvatarModify(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
            groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupAvatarModify?) {
        // A null value is rejected rather than written, so callers that need null output must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.intAdapter.toJson(writer, value_.type)
        writer.name("userId")
        this.stringAdapter.toJson(writer, value_.userId)
        writer.name("teamId")
        this.longAdapter.toJson(writer, value_.teamId)
        writer.name("groupId")
        this.stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }
}
