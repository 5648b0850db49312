/*
 * Converts PushMessage to and from a JSON object with "type" and "timestamp" keys. fromJson
 * accepts the keys in any order and keeps them in nullable locals. It skips unknown keys and
 * builds the object only after the closing brace, throwing if either key is absent or null. toJson
 * always writes "type" first, then "timestamp".
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushMessage>() {
    /**
     * The positions here matter: 0 is "type" and 1 is "timestamp", and the branches in fromJson
     * rely on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "timestamp")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestamp")

    /**
     * The capacity of 33 is the exact length of "GeneratedJsonAdapter(PushMessage)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PushMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): PushMessage {
        var type: Int? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any key not listed
            // there.
            when (reader.selectName(options)) {
                0 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                -1 -> {
                    // Both the name and its whole value must be consumed, or the next hasNext and
                    // selectName calls would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A repeated key simply overwrites the earlier value. A missing key fails here, so
        // {"type":1000} throws for "timestamp".
        return PushMessage(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushMessage?) {
        // Null is rejected here; callers that need null must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
