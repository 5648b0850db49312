/*
 * Converts PushIMContactMessage to and from a JSON object with teamId, senderId and toTeamId.
 * fromJson gathers fields into nullable locals and skips unknown names. It checks the required
 * fields only after the object ends, so field order in the JSON does not matter. toJson always
 * writes all three fields, so a toTeamId filled in from the default is written out explicitly.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushIMContactMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PushIMContactMessage>() {

    /**
     * The index in this list is what selectName returns, so the order must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("teamId", "senderId", "toTeamId")

    /**
     * Shared by teamId and toTeamId, and built for the primitive long type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "teamId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderId")

    override fun toString(): String = "GeneratedJsonAdapter(${"PushIMContactMessage"})"

    override fun fromJson(reader: JsonReader): PushIMContactMessage {
        var teamId: Long? = null
        var senderId: String? = null
        var toTeamId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                1 -> senderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId", "senderId", reader)
                // An explicit null is an error here, even though leaving the field out is allowed.
                2 -> toTeamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toTeamId", "toTeamId", reader)
                -1 -> {
                    // Names not in options are dropped along with their values, so extra fields
                    // never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val teamIdValue = teamId ?: throw Util.missingProperty("teamId", "teamId", reader)
        val senderIdValue = senderId ?: throw Util.missingProperty("senderId", "senderId", reader)
        // A missing toTeamId falls back to the constructor default
        return if (toTeamId == null) {
            // For example, {"teamId":7,"senderId":"s"} yields a toTeamId of 7.
            PushIMContactMessage(teamIdValue, senderIdValue)
        } else {
            PushIMContactMessage(teamIdValue, senderIdValue, toTeamId)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushIMContactMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.name("senderId")
        stringAdapter.toJson(writer, value_.senderId)
        writer.name("toTeamId")
        longAdapter.toJson(writer, value_.toTeamId)
        writer.endObject()
    }
}
