/*
 * Converts FeedbackReq to and from JSON objects with Moshi, keyed by "content" and "images".
 * fromJson matches keys by index through Options, reads content with a String adapter and images
 * with a List<String> adapter, and skips unknown keys. Both fields are required and non-null.
 * toJson writes content, then images.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedbackReqJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "images")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")
    /**
     * Types.newParameterizedType builds the List<String> type so Moshi returns an element-typed
     * list adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "images")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeedbackReq").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedbackReq {
        var content: String? = null
        var images: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                // An explicit null for images throws, while an empty array [] is accepted as an
                // empty list.
                1 -> images = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("images", "images", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing content or images key throws missingProperty. For example, {"content":"hi"}
        // fails on images.
        return FeedbackReq(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackReq?) {
        // A null value throws; nullable writes need nullSafe().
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
