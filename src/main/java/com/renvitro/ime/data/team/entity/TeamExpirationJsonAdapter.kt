/*
 * Converts TeamExpiration to and from a JSON object with a single "expiration" key. Reading
 * matches each key against a one-entry options table, passes the number to Moshi's Long adapter
 * and skips every other key. Writing emits exactly that one key, and a null value is refused.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamExpirationJsonAdapter(moshi: Moshi) : JsonAdapter<TeamExpiration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expiration")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "expiration")

    override fun toString(): String {
        // The capacity of 36 equals the result's length: a 21-character prefix, the 14-character
        // type name and ")".
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("TeamExpiration").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): TeamExpiration {
        var expiration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"expiration":null} throws unexpectedNull here. {} passes the loop and fails
                // later with missingProperty. A repeated key keeps the later value.
                0 -> expiration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expiration", "expiration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamExpiration(
            expiration = expiration ?: throw Util.missingProperty("expiration", "expiration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamExpiration?) {
        // A null value is rejected, so writing a null needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiration")
        longAdapter.toJson(writer, value.expiration)
        writer.endObject()
    }
}
