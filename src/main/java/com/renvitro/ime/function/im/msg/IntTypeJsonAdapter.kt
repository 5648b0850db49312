/*
 * Reads and writes IntType as a one-key JSON object; Moshi uses it for IntType because IntType is
 * annotated with @JsonClass(generateAdapter = true). Every key other than type is skipped, so it
 * can read just the type out of a full message object. toMessage relies on this before it picks
 * the real adapter.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class IntTypeJsonAdapter(moshi: Moshi) : JsonAdapter<IntType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("IntType").append(')')
    }

    override fun fromJson(reader: JsonReader): IntType {
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull here, while a missing key throws
                    // missingProperty after endObject.
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()
        return IntType(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IntType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
