/*
 * Reads and writes PushTeamNameChanged as a JSON object with a numeric teamId and a string name.
 * Each value goes through a Long or String adapter that is taken from Moshi once, at construction.
 * fromJson walks the keys, keeps the last value seen for each known key and skips every other key.
 * It builds the object only after the closing brace, so a missing or null field raises an error
 * that names it. toJson writes both fields in a fixed order and rejects a null value.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushTeamNameChangedJsonAdapter(moshi: Moshi) : JsonAdapter<PushTeamNameChanged>() {
    /**
     * Index 0 is teamId and index 1 is name, and the branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("teamId", "name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "teamId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Capacity 41 is the exact length: 21 characters of prefix, 19 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PushTeamNameChanged").append(')')
    }

    override fun fromJson(reader: JsonReader): PushTeamNameChanged {
        reader.beginObject()
        // Null here means the key has not been read yet, which is how the checks after the loop
        // detect a missing field.
        var teamId: Long? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teamId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushTeamNameChanged(
                teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushTeamNameChanged?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value.teamId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
