/*
 * Converts OssToken values to and from a JSON object with four string fields, all handled by one
 * string adapter taken from Moshi. fromJson gathers each field into a nullable local while it
 * walks the object and builds the token only after endObject, so all four fields must be present
 * and non-null. toJson writes them back in a fixed order.
 */
package com.renvitro.ime.data.oss.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.collections.emptySet

class OssTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OssToken>() {
    /**
     * Indexes 0 to 3 follow this order, and the when branches in fromJson depend on it. Reordering
     * these names without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessKeyId", "accessKeySecret",
            "securityToken", "expiration")

    /**
     * All four properties are non-null Strings, so this one adapter serves every field. The last
     * argument only names a property for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accessKeyId")

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("OssToken").append(')') }

    override fun fromJson(reader: JsonReader): OssToken {
        var accessKeyId: String? = null
        var accessKeySecret: String? = null
        var securityToken: String? = null
        var expiration: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name, or -1 for any other key; such a key
            // is skipped along with its value. A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> accessKeyId = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("accessKeyId", "accessKeyId", reader)
                1 -> accessKeySecret = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("accessKeySecret", "accessKeySecret", reader)
                2 -> securityToken = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("securityToken", "securityToken", reader)
                3 -> expiration = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("expiration", "expiration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here and raises missingProperty. An explicit
        // JSON null was already rejected above by unexpectedNull, so the two errors stay distinct.
        return OssToken(
                accessKeyId = accessKeyId ?: throw missingProperty("accessKeyId", "accessKeyId",
                        reader),
                accessKeySecret = accessKeySecret ?: throw
                        missingProperty("accessKeySecret", "accessKeySecret", reader),
                securityToken = securityToken ?: throw missingProperty("securityToken",
                        "securityToken", reader),
                expiration = expiration ?: throw missingProperty("expiration", "expiration",
                        reader)
        )
    }

    /**
     * A null token throws instead of being written as JSON null; nullable output needs the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: OssToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessKeyId")
        stringAdapter.toJson(writer, value_.accessKeyId)
        writer.name("accessKeySecret")
        stringAdapter.toJson(writer, value_.accessKeySecret)
        writer.name("securityToken")
        stringAdapter.toJson(writer, value_.securityToken)
        writer.name("expiration")
        stringAdapter.toJson(writer, value_.expiration)
        writer.endObject()
    }
}
