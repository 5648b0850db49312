/*
 * Reads and writes EmojiEntry as a JSON object whose code, name and src are all strings, using one
 * shared String adapter for all three. fromJson matches each key against a prebuilt options table
 * and builds the entry only after the object ends, so keys may come in any order. toJson writes
 * the three fields in a fixed order.
 */
package com.renvitro.ime.inputmethod.view.skb.emoji

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmojiEntryJsonAdapter(moshi: Moshi) : JsonAdapter<EmojiEntry>() {
    /**
     * The index order drives selectName: 0 is code, 1 is name and 2 is src, so reordering these
     * breaks the when below.
     */
    private val options = JsonReader.Options.of("code", "name", "src")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(EmojiEntry)"

    override fun fromJson(reader: JsonReader): EmojiEntry {
        var code: String? = null
        var name: String? = null
        var src: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three fields throws here instead of being
                // stored.
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> src = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("src", "src", reader)
                -1 -> {
                    // Unknown keys give -1, and both the name and its value must be skipped so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null and throws here. With duplicate
        // keys, the last value wins.
        return EmojiEntry(
            code ?: throw Util.missingProperty("code", "code", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            src ?: throw Util.missingProperty("src", "src", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmojiEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("src")
        stringAdapter.toJson(writer, value_.src)
        writer.endObject()
    }
}
