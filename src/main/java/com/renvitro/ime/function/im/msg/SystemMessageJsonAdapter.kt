/*
 * Converts SystemMessage to and from a JSON object with keys type, timestamp and data, where data
 * is kept as a String. fromJson collects each known key into a nullable local in whatever order
 * the keys arrive and skips unknown keys. Only after endObject does it construct the message,
 * throwing if a field is absent or null. toJson always writes the keys in the order type,
 * timestamp, data.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemMessage>() {
    /**
     * The order sets selectName's return values, type 0, timestamp 1 and data 2, which the when
     * branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "timestamp", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "data")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SystemMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): SystemMessage {
        var data: String? = null
        var type: Int? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                // A JSON null here throws unexpectedNull instead of leaving data unset.
                2 -> data = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Trace: {"type":0,"timestamp":5,"data":"x"} builds SystemMessage(0, 5, "x"), while
        // dropping timestamp makes missingProperty throw before construction.
        return SystemMessage(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SystemMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
