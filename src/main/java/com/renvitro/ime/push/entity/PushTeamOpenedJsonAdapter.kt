/*
 * Reads and writes PushTeamOpened as a JSON object with a single numeric teamId, through a Long
 * adapter taken from Moshi at construction. While reading, unknown keys are skipped and a repeated
 * teamId keeps its last value. A missing or null teamId raises an error that names the field, and
 * writing rejects a null value.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushTeamOpenedJsonAdapter(moshi: Moshi) : JsonAdapter<PushTeamOpened>() {
    private val options: JsonReader.Options = JsonReader.Options.of("teamId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "teamId")

    /**
     * Capacity 36 covers the 21-character prefix, the 14-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PushTeamOpened").append(')')
    }

    override fun fromJson(reader: JsonReader): PushTeamOpened {
        reader.beginObject()
        var teamId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teamId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                -1 -> {
                    // An index of -1 means the key is not teamId, so the name and its whole value,
                    // nested or not, are consumed and the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushTeamOpened(
                teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushTeamOpened?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value.teamId)
        writer.endObject()
    }
}
