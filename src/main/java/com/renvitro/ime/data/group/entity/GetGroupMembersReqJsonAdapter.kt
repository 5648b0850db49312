/*
 * Reads and writes GetGroupMembersReq as a JSON object with keys id and version, handing each
 * value to a Moshi adapter. fromJson gathers fields into locals and builds the object only after
 * the closing brace, and toJson always writes both keys in that order.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetGroupMembersReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetGroupMembersReq>() {
    /**
     * The positions here are the indexes that selectName returns, so 0 must stay id and 1 must
     * stay version to match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
        emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(kotlin.Int::class.javaObjectType,
        emptySet(), "version")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetGroupMembersReq").append(')')
    }

    override fun fromJson(reader: JsonReader): GetGroupMembersReq {
        var id: String? = null
        var version: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An id that is present but null fails here, while an absent id fails later as a
                // missing property.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                // A null version and a missing version both leave null.
                1 -> version = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetGroupMembersReq(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            version = version
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetGroupMembersReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("version")
        nullableIntAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
