/*
 * Converts PushCallCancel to and from JSON with Moshi. Reading walks the object once, matches each
 * key against a fixed option list, hands values to String and Int adapters, and skips unknown
 * keys. Once the object closes, both fields must have been seen. Writing emits both fields in the
 * same order.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushCallCancelJsonAdapter(moshi: Moshi) : JsonAdapter<PushCallCancel>() {
    /**
     * Indices 0 and 1 here pick the branches in fromJson, so this order must match them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("channelName", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PushCallCancel").append(')')
    }

    override fun fromJson(reader: JsonReader): PushCallCancel {
        var channelName: String? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once; a missing key is reported only after the
                // loop.
                0 -> channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
                    "channelName", reader)

                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown keys are dropped along with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushCallCancel(
            channelName = channelName ?: throw Util.missingProperty("channelName", "channelName", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushCallCancel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelName")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
