/*
 * Converts ContactTeamRelationRes to and from JSON objects through Moshi. fromJson reads each key
 * into a nullable local holder, using a per-type adapter taken from the Moshi instance at
 * construction. It builds the object only after the closing brace, once it has checked the
 * required fields. A JSON null for id, nickname or createTime fails as soon as it is read, while a
 * missing key fails only after the object is closed. toJson writes all five fields in a fixed
 * order.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactTeamRelationResJsonAdapter(moshi: Moshi) : JsonAdapter<ContactTeamRelationRes>() {
    /**
     * selectName returns an index into this list, so the order must match the numbered branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "avatar", "nickname",
            "deptName", "createTime")

    /**
     * Shared by the two non-null string fields, id and nickname.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Shared by avatar and deptName, which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "avatar")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "createTime")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ContactTeamRelationRes").append(')') }

    override fun fromJson(reader: JsonReader): ContactTeamRelationRes {
        // A holder stays null until its key is seen, so null after the loop means the key was
        // absent.
        var id: String? = null
        var avatar: String? = null
        var nickname: String? = null
        var deptName: String? = null
        var createTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that are not in options give -1, and the key and its value are skipped, so
            // extra server fields are ignored.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                // For nullable fields, an explicit null and a missing key both end as null.
                1 -> avatar = nullableStringAdapter.fromJson(reader)
                2 -> nickname = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("nickname", "nickname", reader)
                3 -> deptName = nullableStringAdapter.fromJson(reader)
                4 -> createTime = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("createTime", "createTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before validation, so the reader is past this object even
        // when a required field then fails.
        reader.endObject()
        // A missing required key throws here; for example {"id":"a","nickname":"b"} fails on
        // createTime.
        return ContactTeamRelationRes(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            avatar = avatar,
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            deptName = deptName,
            createTime = createTime ?: throw Util.missingProperty("createTime", "createTime",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ContactTeamRelationRes?) {
        // Writing a null value directly is rejected; callers must wrap the adapter with nullSafe.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, `value`.avatar)
        writer.name("nickname")
        stringAdapter.toJson(writer, `value`.nickname)
        writer.name("deptName")
        nullableStringAdapter.toJson(writer, `value`.deptName)
        writer.name("createTime")
        longAdapter.toJson(writer, `value`.createTime)
        writer.endObject()
    }
}
