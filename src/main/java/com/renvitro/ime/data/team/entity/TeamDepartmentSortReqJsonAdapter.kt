/*
 * Converts TeamDepartmentSortReq to and from a JSON object with an "id" Long and a "sort" Int,
 * using Moshi. Reading accepts the keys in any order and hands each value to a Long or Int adapter
 * that Moshi supplies when the adapter is built. Writing always emits "id" before "sort".
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamDepartmentSortReqJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamDepartmentSortReq>() {
    /**
     * The index of each name here is the number that selectName returns, so it must stay in step
     * with the 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sort")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "id"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "sort"
    )

    override fun toString(): String {
        // The capacity of 43 is the exact length of the result: 21 for the prefix, 21 for the type
        // name and 1 for the closing parenthesis.
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(").append("TeamDepartmentSortReq").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): TeamDepartmentSortReq {
        var id: Long? = null
        var sort: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "id" throws at once instead of being treated as a
                    // missing key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sort", "sort", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys not in options are skipped along with their values, so extra fields do
                    // not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here. A key that repeats keeps its last
        // value, because each match overwrites the local variable.
        return TeamDepartmentSortReq(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamDepartmentSortReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.endObject()
    }
}
