/*
 * Converts a PushTeamClosed payload to and from a JSON object with one numeric teamId field.
 * Reading walks the object's names once and fills a nullable local, then builds the entity only
 * after the object is closed. Writing emits the same single field through the shared Long adapter.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PushTeamClosedJsonAdapter(moshi: Moshi) : JsonAdapter<PushTeamClosed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("teamId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "teamId")

    override fun toString(): String {
        // Capacity 36 is the exact result length: 21 characters for the prefix, 14 for the class
        // name and 1 for the parenthesis.
        val builder = StringBuilder(36)
        return builder.append("GeneratedJsonAdapter(").append("PushTeamClosed").append(')')
            .toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PushTeamClosed {
        var teamId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the teamId key appears twice, the later value overwrites the earlier one, so
                // the last one wins.
                0 -> teamId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("teamId", "teamId", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushTeamClosed(
            teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PushTeamClosed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value.teamId)
        writer.endObject()
    }
}
