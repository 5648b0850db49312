/*
 * Reads and writes a BoyaEmoji as a JSON object with a string name and integer label and id.
 * fromJson collects the three fields by their position in options, skips unknown keys and throws
 * when one is null or missing; toJson writes all three in that order and refuses a null value.
 */
package com.renvitro.ime.base.emoji

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * The adapter that @JsonClass(generateAdapter = true) on BoyaEmoji asks Moshi to find, written in
 * the form of the other generated adapters.
 */
class BoyaEmojiJsonAdapter(moshi: Moshi) : JsonAdapter<BoyaEmoji>() {
    /**
     * The order here fixes the indexes selectName returns: 0 for name, 1 for label, 2 for id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "label", "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * One Int adapter reads both label and id; its last argument only names the field in error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "label")

    override fun toString(): String = "GeneratedJsonAdapter(BoyaEmoji)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BoyaEmoji {
        var name: String? = null
        var label: Int? = null
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> label = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // An unknown key gives -1; its name and value are both skipped so the reader
                    // stands on the next key, e.g. {"name":"x","extra":1,"label":2,"id":3} still
                    // parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked only after the whole object is read, so keys may come in any order; a
        // missing id throws even though name and label were read.
        return BoyaEmoji(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BoyaEmoji?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("label")
        intAdapter.toJson(writer, value.label)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
