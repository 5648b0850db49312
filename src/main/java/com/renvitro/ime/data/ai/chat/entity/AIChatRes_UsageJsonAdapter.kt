/*
 * Reads and writes AIChatRes.Usage, a record with "type", "maxLimit", "usedCount" and
 * "timeOfReset". All four keys are required. fromJson rejects explicit nulls as each value is
 * read, and after the closing brace it rejects any key that never appeared. toJson writes the four
 * keys in that same order.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AIChatRes_UsageJsonAdapter(moshi: Moshi) : JsonAdapter<AIChatRes.Usage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "maxLimit", "usedCount",
            "timeOfReset")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * One Int adapter serves both maxLimit and usedCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxLimit")

    /**
     * timeOfReset is read as a Long, so it accepts values beyond the Int range that maxLimit and
     * usedCount are limited to.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "timeOfReset")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AIChatRes.Usage").append(')') }

    override fun fromJson(reader: JsonReader): AIChatRes.Usage {
        var type: String? = null
        // The locals are nullable so that a key not yet seen can be told apart from any real
        // value, including 0.
        var maxLimit: Int? = null
        var usedCount: Int? = null
        var timeOfReset: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> maxLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLimit", "maxLimit",
                    reader)
                2 -> usedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedCount", "usedCount",
                    reader)
                3 -> timeOfReset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeOfReset",
                    "timeOfReset", reader)
                -1 -> {
                    // Extra keys the server may send are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"a","maxLimit":10,"usedCount":3} reaches this point with
        // timeOfReset still null. missingProperty is then thrown for "timeOfReset", even though
        // every key that was read was valid.
        return AIChatRes.Usage(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            maxLimit = maxLimit ?: throw Util.missingProperty("maxLimit", "maxLimit", reader),
            usedCount = usedCount ?: throw Util.missingProperty("usedCount", "usedCount", reader),
            timeOfReset = timeOfReset ?: throw Util.missingProperty("timeOfReset", "timeOfReset", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AIChatRes.Usage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("maxLimit")
        intAdapter.toJson(writer, value_.maxLimit)
        writer.name("usedCount")
        intAdapter.toJson(writer, value_.usedCount)
        writer.name("timeOfReset")
        longAdapter.toJson(writer, value_.timeOfReset)
        writer.endObject()
    }
}
