/*
 * Converts SystemMessageData to and from a JSON object with the keys "type" and "data", reading
 * "type" through the Int adapter and "data" through the String adapter that it takes from the
 * Moshi instance. fromJson collects the fields into nullable locals in any key order. It builds
 * the object only after the whole JSON object is consumed, so a key that is absent or set to JSON
 * null raises an exception instead of taking a default.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemMessageDataJsonAdapter(moshi: Moshi) : JsonAdapter<SystemMessageData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "data")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SystemMessageData" + ")"
    }

    override fun fromJson(reader: JsonReader): SystemMessageData {
        var type: Int? = null
        var data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "type", 1 for "data" and -1 for any other key; if a key
            // repeats, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> data = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, so {"type":1} fails on "data" once
        // the entire object has been read.
        return SystemMessageData(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null value throws; wrapping the adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: SystemMessageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
