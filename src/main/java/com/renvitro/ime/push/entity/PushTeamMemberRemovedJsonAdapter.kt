/*
 * Converts PushTeamMemberRemoved to and from a JSON object holding teamId and a userIds array.
 * fromJson maps names through the options table and delegates teamId to a Long adapter and userIds
 * to a List<String> adapter, both fetched once from Moshi. It returns an object only after the
 * JSON object closes with both keys seen. toJson writes the id and then the array.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PushTeamMemberRemovedJsonAdapter(moshi: Moshi) :
        JsonAdapter<PushTeamMemberRemoved>() {
    /**
     * Order fixes the selectName results: 0 is teamId and 1 is userIds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("teamId", "userIds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "teamId")

    /**
     * The parameterized type gives Moshi the String element type, which a raw List class would
     * lose.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "userIds")

    /**
     * 43 = 21 for "GeneratedJsonAdapter(" + 21 for "PushTeamMemberRemoved" + 1 for ')'.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("PushTeamMemberRemoved")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PushTeamMemberRemoved {
        var teamId: Long? = null
        var userIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teamId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("teamId", "teamId", reader)
                // An empty array yields an empty list and is accepted, but a JSON null for userIds
                // throws.
                1 -> userIds = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userIds", "userIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognized keys and their values are discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw only now; e.g. {"teamId":3} fails with a missing-property error for
        // userIds.
        return PushTeamMemberRemoved(
                teamId = teamId ?: throw Util.missingProperty("teamId", "teamId",
                        reader),
                userIds = userIds ?: throw Util.missingProperty("userIds", "userIds",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushTeamMemberRemoved?) {
        // Null input throws; nullSafe() is needed for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.name("userIds")
        // The list is written as a JSON array in its own element order.
        listOfStringAdapter.toJson(writer, value_.userIds)
        writer.endObject()
    }
}
