/*
 * Reads and writes SameGroupRes as a JSON object with Moshi. fromJson reads the object's keys in
 * any order and stores each value in a nullable local. It builds the data class only after
 * endObject, and throws when a required field is absent or null. toJson writes the fields in a
 * fixed order through the same per-type adapters.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JsonAdapter for [SameGroupRes] with Moshi.
 *
 * @see SameGroupRes
 */
class SameGroupResJsonAdapter(moshi: Moshi) : JsonAdapter<SameGroupRes>() {
    /**
     * The key order here sets the indexes that selectName returns, from 0 for id through 6 for
     * memberCount, and these must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "state",
            "avatar", "memberCapacity", "memberCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * One Int adapter serves type, state, memberCapacity and memberCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "avatar")

    /**
     * The capacity 34 presizes the builder for the text it builds.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SameGroupRes").append(')')
    }

    override fun fromJson(reader: JsonReader): SameGroupRes {
        // Every local starts as null, so a key absent from the JSON can be told apart from one
        // that was read. Only avatar may stay null.
        var id: Long? = null
        var name: String? = null
        var type: Int? = null
        var state: Int? = null
        var avatar: String? = null
        var memberCapacity: Int? = null
        var memberCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options, and those names are skipped with
            // their values so extra fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null throws unexpectedNull here, while an absent key
                // throws missingProperty after endObject.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                3 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                // avatar accepts a JSON null and stays null when the key is absent.
                4 -> avatar = nullableStringAdapter.fromJson(reader)
                5 -> memberCapacity = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("memberCapacity", "memberCapacity", reader)
                6 -> memberCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("memberCount", "memberCount", reader)
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins, because each branch simply overwrites its
        // local.
        return SameGroupRes(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            avatar = avatar,
            memberCapacity = memberCapacity ?: throw Util.missingProperty("memberCapacity",
                    "memberCapacity", reader),
            memberCount = memberCount ?: throw Util.missingProperty("memberCount", "memberCount",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SameGroupRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in declaration order, and fromJson accepts them in any order.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("memberCapacity")
        intAdapter.toJson(writer, value_.memberCapacity)
        writer.name("memberCount")
        intAdapter.toJson(writer, value_.memberCount)
        writer.endObject()
    }
}
