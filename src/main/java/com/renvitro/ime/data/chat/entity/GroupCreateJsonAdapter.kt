/*
 * Converts a GroupCreate to and from a JSON object with five required keys. fromJson matches each
 * key against a fixed name list, skips unknown keys, and fails on an explicit null or on any key
 * left unset. toJson writes all five keys in one fixed order. The Int, String and Long delegate
 * adapters are obtained once, from the Moshi passed to the constructor.
 */
package com.renvitro.ime.data.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupCreateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupCreate>() {

    /**
     * selectName returns a key's position in this list, so the when branches 0 to 4 rely on this
     * exact order. Reordering the list would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "userId", "userName",
        "teamId", "groupId"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(), "type"
        )

    /**
     * This one String adapter decodes and encodes userId, userName and groupId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "userId"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(), "teamId"
        )

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GroupCreate").append(')')
    }

    override fun fromJson(reader: JsonReader): GroupCreate {
        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared.
        var type: Int? = null
        var userId: String? = null
        var userName: String? = null
        var teamId: Long? = null
        var groupId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched key, both the name and its value are skipped so the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws right away instead of being treated as a missing
                // key.
                0 ->
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type", "type", reader
                        )
                2 ->
                    userName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userName", "userName", reader
                        )
                1 ->
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userId", "userId", reader
                        )
                3 ->
                    teamId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "teamId", "teamId", reader
                        )
                4 ->
                    groupId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "groupId", "groupId", reader
                        )
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order. For {"type":1,"userId":"a"}, type and userId
        // pass, and userName throws first.
        return GroupCreate(
            type = type ?: throw Util.missingProperty(
                "type", "type",
                reader
            ),
            userId = userId ?: throw Util.missingProperty(
                "userId", "userId",
                reader
            ),
            userName = userName ?: throw Util.missingProperty(
                "userName", "userName", reader
            ),
            teamId = teamId ?: throw Util.missingProperty(
                "teamId", "teamId",
                reader
            ),
            groupId = groupId ?: throw Util.missingProperty(
                "groupId", "groupId", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupCreate?) {
        // Only non-null values are accepted; callers needing null output use nullSafe.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Keys are written in the same order every time, whatever order they were read in.
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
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
