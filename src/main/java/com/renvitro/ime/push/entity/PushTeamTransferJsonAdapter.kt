/*
 * Reads and writes PushTeamTransfer as a JSON object with a numeric teamId and a string userId,
 * using Long and String adapters taken from Moshi at construction. fromJson matches keys against
 * the options table, skips unknown ones and checks for missing fields only after the object is
 * closed. toJson emits teamId and then userId, and it fails on a null value.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushTeamTransferJsonAdapter(moshi: Moshi) : JsonAdapter<PushTeamTransfer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("teamId", "userId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "teamId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * Capacity 38 equals 21 characters of prefix, 16 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PushTeamTransfer").append(')')
    }

    override fun fromJson(reader: JsonReader): PushTeamTransfer {
        reader.beginObject()
        var teamId: Long? = null
        var userId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a present key fails here with unexpectedNull, which is distinct
                // from the missingProperty error raised when the key never appears.
                0 -> teamId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                1 -> userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after endObject, so input such as {"teamId":5} passes the loop and
        // then fails here on userId.
        return PushTeamTransfer(
                teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushTeamTransfer?) {
        // Writing requires a non-null value, so callers that need JSON null must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value.teamId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
