/*
 * Reads and writes Snapped as a JSON object with one required key, indexes, whose value is an
 * array of strings. fromJson reads only that key, skips all others, and delegates the array to a
 * list adapter that Moshi resolves for List<String>. An empty array is accepted as an empty list.
 * A JSON null throws unexpectedNull, and an absent key throws missingProperty once the object is
 * closed. toJson throws on a null Snapped and otherwise writes the list back under the same key.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SnappedJsonAdapter(moshi: Moshi) : JsonAdapter<Snapped>() {
    private val options: JsonReader.Options = JsonReader.Options.of("indexes")

    /**
     * Types.newParameterizedType keeps the String element type, so Moshi hands back a list adapter
     * rather than one for a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "indexes")

    override fun fromJson(reader: JsonReader): Snapped? {
        var indexes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _value = listOfStringAdapter.fromJson(reader)
                    indexes = _value ?: throw Util.unexpectedNull("indexes", "indexes", reader)
                }
            }
        }
        reader.endObject()
        return Snapped(indexes = indexes ?: throw Util.missingProperty("indexes", "indexes", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Snapped?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("indexes")
        listOfStringAdapter.toJson(writer, value_.indexes)
        writer.endObject()
    }

    /**
     * The capacity 29 is exactly the length of "GeneratedJsonAdapter(Snapped)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Snapped").append(')')
    }
}
