/*
 * Converts ConnectionRecordRes objects to and from JSON objects with the keys ssid, password,
 * status and message. Reading matches each key by its index in a fixed options table and stores
 * the value in a local variable. The object is built only after the closing brace is read. Of the
 * four fields, only status is required; ssid, password and message fall back to null. Writing
 * emits all four keys in a fixed order, whatever order they had on input.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectionRecordResJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionRecordRes>() {

    /**
     * selectName returns the position of a key in this list, so this order must match the branch
     * numbers 0 to 3 in fromJson.
     */
    private val options = JsonReader.Options.of("ssid", "password", "status", "message")
    /**
     * One adapter is shared by ssid, password and message, because all three are nullable strings.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "ssid")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "status")

    override fun toString() = "GeneratedJsonAdapter(${"ConnectionRecordRes"})"

    override fun fromJson(reader: JsonReader): ConnectionRecordRes {
        reader.beginObject()

        // A value still null after the loop means the key was absent, or that one of the optional
        // strings was sent as null.
        var ssid: String? = null
        var password: String? = null
        var status: Int? = null
        var message: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ssid = nullableStringAdapter.fromJson(reader)
                1 -> password = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit null for status fails at this point with a null error, before
                    // any object is constructed.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }

                3 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":2} yields null ssid, password and message, while {"ssid":"a"}
        // throws here because status was never set.
        return ConnectionRecordRes(
            ssid = ssid,
            password = password,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionRecordRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, even if they were read in a different order.
        writer.beginObject()
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value_.ssid)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
