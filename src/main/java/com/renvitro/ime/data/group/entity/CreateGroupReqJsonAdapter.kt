/*
 * Converts CreateGroupReq to and from JSON through Moshi, handing each field to a sub-adapter
 * built once at construction. Reading matches keys by index, skips unknown ones and builds the
 * object after the whole JSON object is consumed; writing emits the three fields in fixed order.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateGroupReqJsonAdapter  constructor(
    moshi: Moshi
):JsonAdapter<CreateGroupReq>(){
    /**
     * Positions here are the indices selectName returns, so reordering these names would change
     * which branch of fromJson handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "members")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "type")

    private val listOfGroupMemberReqAdapter: JsonAdapter<List<GroupMemberReq>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GroupMemberReq::class.java),
            emptySet(), "members")

    /**
     * Capacity 36 fits the text exactly: 21 prefix characters, 14 for the class name, and the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("CreateGroupReq").append(')')
        }

     override fun fromJson(reader: JsonReader): CreateGroupReq  {
        var _name: String? = null
        var type: Int? = null
        var members: List<GroupMemberReq>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field fails here as unexpectedNull, distinct from
                // a key that never appears.
                0 -> _name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> members = listOfGroupMemberReqAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("members", "members", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input is still null here and fails as missingProperty; a repeated
        // key keeps its last value.
        val _result = CreateGroupReq(
            name = _name ?: throw Util.missingProperty("name", "name", reader),
            type =  type ?: throw Util.missingProperty("type", "type", reader),
            members = members ?: throw Util.missingProperty("members", "members", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: CreateGroupReq?) {
        // Null is rejected instead of written as JSON null; callers needing that must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("members")
        listOfGroupMemberReqAdapter.toJson(writer, value_.members)
        writer.endObject()
    }
}
