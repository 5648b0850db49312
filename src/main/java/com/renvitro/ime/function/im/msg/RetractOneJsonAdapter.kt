/*
 * Reads and writes RetractOne as a JSON object with one required string key, index. fromJson walks
 * every key, keeps the value of index and skips all others. If index appears twice, the later
 * value wins. A JSON null for index fails at once with unexpectedNull, while an absent key fails
 * with missingProperty only after the whole object has been read. toJson writes just that key and
 * throws for a null RetractOne.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetractOneJsonAdapter(moshi: Moshi) : JsonAdapter<RetractOne>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "index")

    override fun fromJson(reader: JsonReader): RetractOne? {
        var index: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _value = stringAdapter.fromJson(reader)
                    index = _value ?: throw Util.unexpectedNull("index", "index", reader)
                }
            }
        }
        reader.endObject()
        // The missing-key check runs after endObject, so the reader has already consumed the
        // entire object when the error is raised.
        return RetractOne(index = index ?: throw Util.missingProperty("index", "index", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RetractOne?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        stringAdapter.toJson(writer, value_.index)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RetractOne").append(')')
    }
}
