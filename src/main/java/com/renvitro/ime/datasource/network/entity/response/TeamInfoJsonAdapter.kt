/*
 * Reads and writes TeamInfo as a JSON object with two string fields, id and name, both required.
 * fromJson matches keys by index against a name table and skips unknown keys. An explicit null
 * fails at once, and a missing key fails after the object closes. toJson writes id then name and
 * rejects a null value.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class TeamInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TeamInfo>() {
    /**
     * Index 0 is id and index 1 is name; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * The one String adapter serves both id and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * 30 is the exact length: 21 for "GeneratedJsonAdapter(", 8 for "TeamInfo" and 1 for ")".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TeamInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamInfo {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"a"} with no name key throws missingProperty for name here.
        return TeamInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TeamInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
