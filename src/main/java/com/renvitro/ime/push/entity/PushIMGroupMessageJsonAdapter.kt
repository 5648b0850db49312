/*
 * Converts PushIMGroupMessage to and from a JSON object whose only field is groupId. fromJson
 * reads the whole object, keeps the last groupId seen and drops any other names. toJson writes the
 * single field back.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushIMGroupMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PushIMGroupMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("groupId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "groupId")

    override fun toString(): String = "GeneratedJsonAdapter(${"PushIMGroupMessage"})"

    override fun fromJson(reader: JsonReader): PushIMGroupMessage {
        var groupId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for groupId fails at once rather than being treated as missing.
                0 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without groupId, such as {}, fails here after the object has been fully
        // consumed.
        return PushIMGroupMessage(groupId ?: throw Util.missingProperty("groupId", "groupId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PushIMGroupMessage?) {
        // Null values are rejected, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupId")
        stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }
}
