/*
 * Converts ContactCard to and from JSON by streaming through Moshi. fromJson walks the object's
 * keys, matches each against the options table and fills local nullable slots, then builds the
 * card, throwing if a required key is null or absent. toJson writes all five keys in a fixed
 * order. The per-type adapters are fetched once in the constructor and reused on every call.
 */
package com.renvitro.ime.data.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactCardJsonAdapter(moshi: Moshi) : JsonAdapter<ContactCard>() {
    /**
     * Key order fixes the indexes returned by selectName: 0 type, 1 userId, 2 teamId, 3 name, 4
     * avatar.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "userId", "teamId",
        "name", "avatar")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    /**
     * This one Long adapter is used for both uId and teamId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "uId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Same String class as stringAdapter, but its null result is stored as-is instead of being
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatar")

    override fun toString(): String {
        return (StringBuilder(33)).let { builder: StringBuilder ->
            builder.append("GeneratedJsonAdapter("); builder.append("ContactCard"); builder.append(')');
            builder.toString()
        }
    }

    override fun fromJson(reader: JsonReader): ContactCard? {
        var type: Int? = null
        var uId: Long? = null
        var teamId: Long? = null
        var name: String? = null
        var avatar: String? = null

        reader.beginObject();
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            // -1 means the key is not in options. Both the name and its value are skipped so the
            // reader stays aligned, and a repeated known key simply overwrites the earlier value.
            if (index == -1) {
                reader.skipName(); reader.skipValue()
            } else if (index == 0) {
                // An explicit JSON null, such as "type": null, throws here at once, while a
                // missing key is only caught after the loop.
                type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
            } else if (index == 1) {
                uId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uId",
                    "userId", reader)
            } else if (index == 2) {
                teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId",
                    "teamId", reader)
            } else if (index == 3) {
                name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
            } else if (index == 4) {
                // A null or absent avatar both leave null.
                avatar = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A required slot that is still null here means its key never appeared, so missingProperty
        // is thrown.
        return ContactCard(type ?: throw Util.missingProperty("type", "type", reader),
            uId ?: throw Util.missingProperty("uId", "userId", reader),
            teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            avatar
        )
    }

    /**
     * A null card is refused, so writing one needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ContactCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("userId")
        longAdapter.toJson(writer, value_.uId)
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("avatar")
        // A null avatar is still passed to the adapter instead of skipping the key.
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }
}
