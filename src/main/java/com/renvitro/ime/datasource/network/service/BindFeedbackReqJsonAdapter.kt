/*
 * Converts BindFeedbackReq to and from a JSON object with id and logFiles keys. fromJson matches
 * keys against a prebuilt Options table and hands values to Long and List<String> adapters taken
 * from Moshi. Unknown keys are skipped, and an explicit null or a missing key raises an error.
 * toJson writes both fields in fixed order and rejects a null value.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BindFeedbackReqJsonAdapter(moshi: Moshi) : JsonAdapter<BindFeedbackReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "logFiles")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "id")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "logFiles")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BindFeedbackReq").append(')')
        }

    override fun fromJson(reader: JsonReader): BindFeedbackReq {
        var id: Long? = null
        var logFiles: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options: 0 for id, 1 for logFiles, -1 for any
            // other name.
            when (reader.selectName(options)) {
                // A JSON null for id throws instead of leaving the field unset; if a key repeats,
                // the last value wins.
                0 -> id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> logFiles = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("logFiles", "logFiles", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so a key absent from the object throws here after the whole
        // object is read.
        return BindFeedbackReq(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                logFiles = logFiles ?: throw Util.missingProperty("logFiles", "logFiles",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BindFeedbackReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("logFiles")
        listOfStringAdapter.toJson(writer, value_.logFiles)
        writer.endObject()
    }
}
