/*
 * Converts PushTeamMemberJoined to and from a JSON object with the keys teamId and userId.
 * fromJson matches each name against the options table and passes each value to a Long or String
 * adapter fetched once from the Moshi instance. It builds the object only after the whole JSON
 * object is consumed and both fields are present. toJson writes both fields in a fixed order.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushTeamMemberJoinedJsonAdapter(moshi: Moshi) :
        JsonAdapter<PushTeamMemberJoined>() {
    /**
     * Index order is the contract with fromJson's when branches: 0 means teamId and 1 means
     * userId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("teamId", "userId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "teamId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    /**
     * Capacity 42 is the exact result length: 21 chars of "GeneratedJsonAdapter(" + 20 of the
     * class name + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("PushTeamMemberJoined")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PushTeamMemberJoined {
        var teamId: Long? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A JSON null for a present key throws immediately instead of leaving the field
                // unset.
                0 -> teamId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("teamId", "teamId", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed with their values, so extra payload fields never
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here; e.g. {"teamId":5} throws a missing-property error
        // for userId.
        return PushTeamMemberJoined(
                teamId = teamId ?: throw Util.missingProperty("teamId", "teamId",
                        reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushTeamMemberJoined?) {
        // Non-null input is required; a nullable value needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output is always {"teamId":…,"userId":…} in that order.
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
