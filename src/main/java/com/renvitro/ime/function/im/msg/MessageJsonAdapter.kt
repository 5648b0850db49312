/*
 * Reads and writes a Message envelope as a JSON object with type, timestamp and data fields. The
 * payload type comes from the single type argument given at construction. Decoding accepts keys in
 * any order, skips unknown keys, and fails on a null or missing field. Encoding always writes all
 * three fields in a fixed order.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

/**
 * types[0] is the concrete payload type, and the adapter for it is resolved once and reused on
 * every call.
 */
class MessageJsonAdapter<T : MessageData>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Message<T>>() {
    /**
     * Message has one type parameter, so zero or two type arguments fail here with
     * IllegalArgumentException.
     */
    init {
        // Exactly one type argument is expected for T
        require(types.size == 1) {
            buildString { append("TypeVariable mismatch: Expecting ").append(1).append(" type for generic type variables [").append("T").append("], but received ").append(types.size) }
        }
    }

    /**
     * selectName returns a position in this list, so branches 0, 1 and 2 in fromJson must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "timestamp", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "timestamp")

    private val tMessageDataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')') }

    /**
     * Fields are gathered into nullable locals while scanning and checked after endObject. A
     * repeated key overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): Message<T> {
        var type: Int? = null
        var timestamp: Long? = null
        var data_: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                1 -> timestamp = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> data_ = tMessageDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent field raises missingProperty, which names both the Kotlin property (data_)
        // and the JSON key (data).
        return Message<T>(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Writes the fields in type, timestamp, data order. A null message throws instead of writing
     * JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: Message<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("data")
        tMessageDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
