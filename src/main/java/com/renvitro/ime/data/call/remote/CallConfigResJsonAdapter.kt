/*
 * Converts CallConfigRes to and from JSON objects with Moshi. fromJson matches keys by their index
 * in the name options and skips unknown keys. It fails when callerType is absent or explicitly
 * null, while the times may be absent or null. toJson writes all three keys every time, emitting
 * null for times that are null.
 */
package com.renvitro.ime.data.call.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CallConfigResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallConfigRes>() {
    /**
     * Index order here (0 callerType, 1 endTime, 2 startTime) must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callerType", "endTime",
            "startTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "callerType")

    /**
     * One adapter serves both endTime and startTime, since they share the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "endTime")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CallConfigRes").append(')')
    }

    override fun fromJson(reader: JsonReader): CallConfigRes {
        // These locals stay null until their key is read, so after the loop a null callerType
        // means the key never appeared.
        var callerType: Int? = null
        var endTime: String? = null
        var startTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> callerType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("callerType", "callerType", reader)
                // An explicit JSON null is accepted and stored as null, exactly like an absent
                // key.
                1 -> endTime = nullableStringAdapter.fromJson(reader)
                2 -> startTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CallConfigRes(
                callerType = callerType ?: throw Util.missingProperty("callerType", "callerType",
                reader),
                endTime = endTime,
                startTime = startTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallConfigRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callerType")
        intAdapter.toJson(writer, value_.callerType)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value_.endTime)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.endObject()
    }
}
