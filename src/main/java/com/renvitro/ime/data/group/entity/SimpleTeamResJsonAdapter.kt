/*
 * Converts SimpleTeamRes to and from a JSON object with the keys id, name, state and expiration,
 * using Moshi. fromJson reads the keys in any order into nullable locals and builds the object
 * only after endObject, while toJson writes the four keys in a fixed order. The delegate adapters
 * are looked up once, in the constructor, from the given Moshi instance and reused on every call.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimpleTeamResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleTeamRes>() {
    /**
     * The index of each string here is the branch number in fromJson's when (0 id, 1 name, 2
     * state, 3 expiration), so reordering these names would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "state",
            "expiration")

    /**
     * Shared by both id and expiration because both are Long; the trailing name is the field Moshi
     * reports in error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "state")

    /**
     * 35 is the exact length of the result "GeneratedJsonAdapter(SimpleTeamRes)": 21 characters
     * for the prefix, 13 for the name and 1 for the bracket.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SimpleTeamRes").append(')')
    }

    override fun fromJson(reader: JsonReader): SimpleTeamRes {
        // The locals start as null so a key that never appears can be detected after the loop; a
        // duplicate key simply overwrites the earlier value.
        var id: Long? = null
        var name: String? = null
        var state: Int? = null
        var expiration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws here straight away, before the
                // missing-property checks below are reached.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                3 -> expiration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiration", "expiration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is required first because selectName returns -1 without consuming
                    // the unmatched name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was never read leaves its local null and throws missingProperty, so all
        // four keys are required; for example {"id":1,"name":"a","state":0} fails on expiration.
        return SimpleTeamRes(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            expiration = expiration ?: throw Util.missingProperty("expiration", "expiration",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SimpleTeamRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each value through the adapter that reads
        // it back.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("expiration")
        longAdapter.toJson(writer, value_.expiration)
        writer.endObject()
    }
}
