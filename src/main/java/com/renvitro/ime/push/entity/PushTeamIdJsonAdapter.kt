/*
 * Converts PushTeamId between Kotlin and a JSON object such as {"teamId": 7}. Reading opens the
 * object, loops over the member names, closes it and then builds the value. Unknown members are
 * passed over, while a null or missing teamId throws. Writing emits the one field and throws on a
 * null value.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushTeamIdJsonAdapter(moshi: Moshi) : JsonAdapter<PushTeamId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("teamId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "teamId")

    /**
     * 32 is the exact length: 21 prefix characters, 10 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PushTeamId").append(')')
    }

    override fun fromJson(reader: JsonReader): PushTeamId {
        reader.beginObject()
        var teamId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When teamId appears twice, the later value overwrites the earlier one.
                0 -> teamId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushTeamId(
                teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushTeamId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value.teamId)
        writer.endObject()
    }
}
