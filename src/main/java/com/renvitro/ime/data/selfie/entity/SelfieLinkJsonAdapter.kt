/*
 * Converts a SelfieLink to and from a JSON object with one required string field, link. Reading
 * matches each name against the prebuilt options and skips unknown names, then rejects a link that
 * is null or absent. Writing always emits the single link field.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelfieLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfieLink>() {
    /**
     * selectName returns 0 for link and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "link")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SelfieLink").append(')')
    }

    override fun fromJson(reader: JsonReader): SelfieLink {
        var link: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for link throws here, before the missing-property check
                // below is ever reached.
                0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
                        "link", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with link still null only when the object had no link name at all.
        return SelfieLink(
                link = link ?: throw Util.missingProperty("link", "link", reader)

        )
    }

    override fun toJson(writer: JsonWriter, value_: SelfieLink?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
