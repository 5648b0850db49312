/*
 * Reads and writes AIChatRes.Choice. The JSON key "finish_reason" maps to the property finishMsg,
 * and "delta" holds a nested AIChatRes.Delta decoded by its own adapter. Keys not listed in
 * options are skipped.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AIChatRes_ChoiceJsonAdapter(moshi: Moshi) : JsonAdapter<AIChatRes.Choice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delta", "finish_reason")

    private val deltaAdapter: JsonAdapter<AIChatRes.Delta> =
        moshi.adapter(AIChatRes.Delta::class.java, emptySet(), "delta")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "finishMsg")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AIChatRes.Choice").append(')') }

    override fun fromJson(reader: JsonReader): AIChatRes.Choice {
        var delta: AIChatRes.Delta? = null
        var finishMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // delta is required. An explicit null fails here with unexpectedNull, while an
                // absent key fails after the loop with missingProperty.
                0 -> delta = deltaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delta", "delta", reader)
                // finish_reason may be null or absent, and both cases leave finishMsg as null.
                1 -> finishMsg = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AIChatRes.Choice(
            delta = delta ?: throw Util.missingProperty("delta", "delta", reader),
            finishMsg = finishMsg
        )
    }

    override fun toJson(writer: JsonWriter, value_: AIChatRes.Choice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delta")
        deltaAdapter.toJson(writer, value_.delta)
        writer.name("finish_reason")
        nullableStringAdapter.toJson(writer, value_.finishMsg)
        writer.endObject()
    }
}
