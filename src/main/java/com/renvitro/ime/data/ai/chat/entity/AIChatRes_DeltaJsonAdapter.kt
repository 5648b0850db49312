/*
 * Reads and writes AIChatRes.Delta, whose "role" and "content" keys are both optional strings
 * served by one shared nullable string adapter. Unknown keys are skipped, so an empty object
 * yields a Delta with both fields null.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AIChatRes_DeltaJsonAdapter(moshi: Moshi) : JsonAdapter<AIChatRes.Delta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("role", "content")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "role")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AIChatRes.Delta").append(')') }

    override fun fromJson(reader: JsonReader): AIChatRes.Delta {
        var role: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value and an absent key are treated the same: the local stays null and is
                // passed on to the constructor.
                0 -> role = nullableStringAdapter.fromJson(reader)
                1 -> content = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AIChatRes.Delta(
            role = role,
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, value_: AIChatRes.Delta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written even when their values are null, always with role first and
        // content second.
        writer.beginObject()
        writer.name("role")
        nullableStringAdapter.toJson(writer, value_.role)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
