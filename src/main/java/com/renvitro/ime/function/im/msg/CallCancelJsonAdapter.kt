/*
 * Converts CallCancel to and from a JSON object in which both fields are required. Reading matches
 * keys by index, ignores unknown keys, and throws on a null or absent value. Writing emits
 * channelName then type and rejects a null CallCancel.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CallCancelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallCancel>() {
    /**
     * The key order here fixes the indexes 0 and 1 that fromJson branches on, so reordering them
     * swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelName", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "channelName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CallCancel").append(')')
    }

    override fun fromJson(reader: JsonReader): CallCancel {
        var channelName: String? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any unlisted key, whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channelName", "channelName", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is still null only if its key never appeared, which throws here. If a key
        // appears twice, the last value wins.
        return CallCancel(
            channelName = channelName ?: throw Util.missingProperty("channelName", "channelName",
                reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CallCancel?) {
        // Passing a null value throws NullPointerException; nullSafe() wrapping is the way to
        // write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelName")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
