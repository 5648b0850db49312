/*
 * Converts FeedbackReq to and from a JSON object with the keys content and images, delegating each
 * value to Moshi adapters built once in the constructor. fromJson accepts the keys in any order
 * and skips unknown ones. It builds the object only after endObject, so both fields must be
 * present and non-null. toJson always writes both keys in a fixed order and rejects a null root
 * value.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedbackReqJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackReq>() {
    /**
     * The order of these names sets the indexes that selectName returns to the when branches in
     * fromJson: 0 is content and 1 is images.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "images")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "images")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeedbackReq").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedbackReq {
        var content: String? = null
        var images: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while a key that is absent is caught after the
                // loop by missingProperty.
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content", reader)
                1 -> images = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                    "images", reader)
                -1 -> {
                    // An unrecognized key has both its name and its value consumed, so the reader
                    // stays aligned for the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedbackReq(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.endObject()
    }
}
