/*
 * Reads and writes NetworkResponse with Moshi in the shape of a generated adapter. The single type
 * argument supplies the adapter for data, while code, msg and timestamp use fixed adapters.
 * fromJson records in a bitmask which of the defaulted fields appeared. If both msg and timestamp
 * are present, it calls the primary constructor directly. Otherwise it calls the synthetic
 * defaults constructor, so Kotlin fills in the missing defaults.
 */
package com.renvitro.ime.data.cross.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Type

class NetworkResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<NetworkResponse<T>>() {
    @Volatile
    private var constructorRef: Constructor<NetworkResponse<T>>? = null

    // 先校验泛型参数个数，再创建各字段适配器
    init {
        // This block runs before the property initializers below, so types[0] is read only after
        // the size check passes.
        if (types.size != 1) {
            val s = StringBuilder().append("TypeVariable mismatch: Expecting ").append(1)
                .append(" type for generic type variables [").append("T").append("], but received ")
                .append(types.size).toString()
            throw IllegalArgumentException(s)
        }
    }

    /**
     * The indexes 0 to 3 that selectName returns follow this order and match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data", "timestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * No null check is applied on read, so a JSON null or an absent data field leaves result2
     * null.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    override fun toString(): String {
        val builder = java.lang.StringBuilder(37)
        builder.append("GeneratedJsonAdapter(").append("NetworkResponse").append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): NetworkResponse<T> {
        var result0: Int? = null
        // Starts with all bits set. Bit 1 (msg) and bit 3 (timestamp) are cleared when those
        // fields are read; code and data have no defaults, so they have no bits.
        var mask0 = -1
        var result1: String? = null
        var result2: T? = null
        var result3: Long? = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    result0 = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }

                1 -> {
                    result1 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("msg", "msg", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    result2 = this.nullableTNullableAnyAdapter.fromJson(reader)
                }

                3 -> {
                    result3 = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 3 cleared equals -11, which means both defaulted fields were read and
        // the primary constructor receives every value.
        if (mask0 == -11) {
            @Suppress("UNCHECKED_CAST")
            return NetworkResponse<T>(
                result0 ?: throw Util.missingProperty("code", "code", reader),
                result1 as String,
                result2 as T,
                result3!!
            )
        }
        // Otherwise the defaults constructor receives the mask as an extra Int and applies the
        // default for each bit still set. For example, reading only msg gives mask -3, so
        // timestamp gets System.currentTimeMillis().
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructorRef ?:
            (NetworkResponse::class.java.getDeclaredConstructor(Int::class.java, String::class.java, Any::class.java,
                Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<NetworkResponse<T>>)
                    .also { this.constructorRef = it }
        // A missing code still throws here, because code has no default.
        return constructorRef.newInstance(
            (result0 ?: throw Util.missingProperty("code", "code", reader)),
            result1,
            result2,
            result3,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkResponse<T>?) {
        // Null values are rejected. Fields are written in declaration order, and data is passed to
        // the type-argument adapter.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("msg")
        this.stringAdapter.toJson(writer, value_.msg)
        writer.name("data")
        this.nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
