/*
 * Reads and writes GroupKeyRes as a JSON object with the keys key and keyVer, where keyVer maps to
 * the version property. Unknown keys are skipped, and both keys must be present and non-null,
 * otherwise fromJson throws. keyIsEncrypted is neither read nor written, so a round trip drops any
 * value other than its default.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GroupKeyResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupKeyRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "keyVer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "key")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<GroupKeyRes>? = null

    /**
     * 33 is the exact length: 21 for the prefix, 11 for GroupKeyRes and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GroupKeyRes").append(')')
    }

    override fun fromJson(reader: JsonReader): GroupKeyRes {
        var key: String? = null
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                        "key", reader)
                // The error names both the property version and the JSON key keyVer.
                1 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "keyVer", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // keyIsEncrypted is not passed, so it takes the default declared in GroupKeyRes.
        return GroupKeyRes(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                version = version ?: throw Util.missingProperty("version", "keyVer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupKeyRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("keyVer")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
