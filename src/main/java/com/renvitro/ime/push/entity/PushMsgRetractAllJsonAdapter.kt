/*
 * Converts PushMsgRetractAll to and from a JSON object with teamId, userId and toTeamId. Only
 * userId is required. fromJson lets both team ids be absent or null, skips unknown names, and
 * checks userId once the object ends. toJson hands each team id, null included, to the boxed
 * adapter.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushMsgRetractAllJsonAdapter(moshi: Moshi) : JsonAdapter<PushMsgRetractAll>() {

    private val options: JsonReader.Options = JsonReader.Options.of("teamId", "userId", "toTeamId")

    /**
     * A boxed Long adapter, so a JSON null is accepted and read as null. Both team id fields share
     * it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "teamId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = "GeneratedJsonAdapter(${"PushMsgRetractAll"})"

    override fun fromJson(reader: JsonReader): PushMsgRetractAll {
        var teamId: Long? = null
        var userId: String? = null
        var toTeamId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent field and an explicit null both end as null, so the two cases cannot
                // be told apart afterwards.
                0 -> teamId = nullableLongAdapter.fromJson(reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> toTeamId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"userId":"u"} gives a null teamId and a null toTeamId.
        return PushMsgRetractAll(teamId, userId ?: throw Util.missingProperty("userId", "userId", reader), toTeamId)
    }

    override fun toJson(writer: JsonWriter, value_: PushMsgRetractAll?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamId")
        nullableLongAdapter.toJson(writer, value_.teamId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("toTeamId")
        nullableLongAdapter.toJson(writer, value_.toTeamId)
        writer.endObject()
    }
}
