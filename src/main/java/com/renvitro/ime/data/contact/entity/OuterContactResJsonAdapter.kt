/*
 * Reads and writes OuterContactRes as JSON for Moshi. fromJson matches each key against the
 * options table, stores values in locals and records in a bit mask whether the defaulted field was
 * seen. If remark was present, the plain constructor builds the result. If not, the Kotlin
 * synthetic default constructor is looked up by reflection once, cached, and called with the mask.
 * toJson always writes both keys.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OuterContactResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OuterContactRes>() {
    /**
     * The index order here drives the when branches below: 0 is addType and 1 is remark.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addType","remark")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "addType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "remark")

    @Volatile
    private var constructorRef: Constructor<OuterContactRes>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("OuterContactRes").append(')')
        }

    override fun fromJson(reader: JsonReader): OuterContactRes {
        var addType: Int? = null
        var remark: String? = null
        // All bits start set. Clearing bit 1 (value 2) records that remark was read, so -1 becomes
        // 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    addType = this.intAdapter.fromJson(reader)
                    // A JSON null for addType is rejected here, which is a separate case from the
                    // key being absent.
                    if (addType == null) {
                        throw Util.unexpectedNull("addType", "addType", reader)
                    }
                }
                1 -> {
                    remark = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = this.constructorRef
        return when (mask0) {
            // Only this mask means remark was present, so no default values are needed.
            0xfffffffd.toInt() -> {
                if (addType == null) {
                    throw Util.missingProperty("addType", "addType",
                        reader)
                }
                OuterContactRes(
                    addType = addType,
                    remark = remark
                )
            }
            else -> {
                // remark was absent: use the synthetic constructor so its default applies
                val constructorRef = localConstructorRef ?:
                    OuterContactRes::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                val result = if (addType == null) {
                    throw Util.missingProperty("addType", "addType", reader)
                } else {

                    // The mask tells the synthetic constructor which parameters to default, and
                    // the trailing null fills the marker slot.
                    constructorRef.newInstance(addType, remark, mask0, null)
                }
                result
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: OuterContactRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addType")
        this.intAdapter.toJson(writer, value_.addType)
        writer.name("remark")
        this.nullableStringAdapter.toJson(writer, value_.remark)
        writer.endObject()
    }
}
