/*
 * Converts ChannelInfo to and from JSON objects with Moshi, keyed by "code", "id" and "name".
 * fromJson matches names through a precomputed Options table and reads each value with a String or
 * Long adapter. It builds the object only after endObject, so key order in the input does not
 * matter. toJson writes the three fields in a fixed order.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelInfo>() {
    /**
     * Positions 0, 1 and 2 are the indexes selectName returns in fromJson; reordering this list
     * must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "id", "name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ChannelInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelInfo {
        var code: String? = null
        var id: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options. For {"code":"a","x":1,"id":2,"name":"b"}, the
            // "x" key and its value are skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null throws immediately. If a key repeats, the later value
                // overwrites the earlier one.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys throw here. For example, {"code":"a","name":"b"} fails on id.
        return ChannelInfo(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelInfo?) {
        // A null value throws rather than writing JSON null; nullable output needs the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
