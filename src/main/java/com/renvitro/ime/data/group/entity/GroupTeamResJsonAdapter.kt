/*
 * Reads and writes GroupTeamRes JSON objects with Moshi. fromJson collects id and name through the
 * long and string adapters and skips unknown keys. It then calls the constructor directly, because
 * neither field has a default. toJson writes both keys in order.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupTeamResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupTeamRes>() {
    /**
     * The indexes 0 and 1 returned by selectName map to the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            kotlin.collections.emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "name")

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("GroupTeamRes").append(')') }

    override fun fromJson(reader: JsonReader): GroupTeamRes {
        var id: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull here, while a key that is absent throws
                // missingProperty only after the object is closed.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupTeamRes(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Throws on null instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GroupTeamRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
