/*
 * Converts VerifyCode to and from a JSON object whose single key, code, must hold a non-null
 * string. Reading skips any other keys and throws if code is null or absent, and writing emits
 * only that key.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyCode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    /**
     * Capacity 32 is the exact length: 21 characters for the prefix, 10 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("VerifyCode").append(')')
    }

    override fun fromJson(reader: JsonReader): VerifyCode {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated code key keeps its last value, and a JSON null fails right away
                    // with the key name.
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The missing-key check runs after endObject, so an object without code is fully read
        // before the error is thrown.
        return VerifyCode(
                code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
