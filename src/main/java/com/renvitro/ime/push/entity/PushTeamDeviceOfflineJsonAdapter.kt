/*
 * Reads and writes PushTeamDeviceOffline as a JSON object with a numeric teamId and a string
 * serialNumber. fromJson matches each name against the options table and passes the value to the
 * Long or String adapter fetched from Moshi at construction. It builds the entity only after
 * endObject, so a missing field is reported only once the whole object has been read. toJson
 * writes both fields in a fixed order and refuses a null value.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PushTeamDeviceOfflineJsonAdapter(moshi: Moshi) : JsonAdapter<PushTeamDeviceOffline>() {
    /**
     * The index order here drives the when branches below: 0 is teamId and 1 is serialNumber.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("teamId", "serialNumber")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "teamId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serialNumber")

    override fun toString(): String {
        // 43 is 21 prefix characters plus 21 for the class name plus 1 for the parenthesis.
        val builder = StringBuilder(43)
        return builder.append("GeneratedJsonAdapter(").append("PushTeamDeviceOffline").append(')')
            .toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PushTeamDeviceOffline {
        var teamId: Long? = null
        var serialNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teamId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("teamId", "teamId", reader)

                1 -> serialNumber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serialNumber", "serialNumber", reader)

                -1 -> {
                    // Both the name and the value of an unrecognized key are skipped, so an extra
                    // field such as "status" is ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushTeamDeviceOffline(
            teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
            serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PushTeamDeviceOffline?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value.teamId)
        writer.name("serialNumber")
        stringAdapter.toJson(writer, value.serialNumber)
        writer.endObject()
    }
}
