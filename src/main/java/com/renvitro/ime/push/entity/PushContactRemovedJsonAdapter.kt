/*
 * Reads and writes PushContactRemoved as a JSON object with the single key userId. Other keys are
 * skipped when reading; a null userId throws at once, and an absent one throws after the object is
 * closed. Writing emits only userId.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushContactRemovedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushContactRemoved>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "userId")

    override fun fromJson(reader: JsonReader): PushContactRemoved? {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If userId appears more than once, the last non-null value is kept.
                    userId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userId", "userId", reader)
                }
            }
        }
        reader.endObject()
        return PushContactRemoved(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushContactRemoved?) {
        // A null PushContactRemoved cannot be written directly; wrapping with nullSafe() is
        // required for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * 40 matches the length of GeneratedJsonAdapter(PushContactRemoved).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PushContactRemoved").append(')')
    }
}
