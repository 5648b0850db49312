/*
 * Converts ContactRes to and from JSON with Moshi, using one delegate adapter per field type.
 * fromJson reads keys in any order and records which of the six fields it saw by clearing bits in
 * a mask. It then builds the object through the primary constructor or through the Kotlin
 * default-arguments constructor, so absent fields take their declared defaults. toJson writes all
 * six keys in a fixed order.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContactResJsonAdapter(moshi: Moshi) : JsonAdapter<ContactRes>() {
    /**
     * The position of each name is the branch number selectName returns in fromJson; names not in
     * this list give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contactUser",
        "remark",
        "topAt",
        "type",
        "isDeleted",
        "twoWay")

    private val nullableContactUserResAdapter: JsonAdapter<ContactUserRes?> =
        moshi.adapter(ContactUserRes::class.java, emptySet(), "contactUser")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "remark")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "topAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isDeleted")

    /**
     * Looked up reflectively on first use and cached; Volatile makes the stored reference visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ContactRes>? = null

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("ContactRes").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ContactRes {

        var contactUser: ContactUserRes? = null

        var remark: String? = null

        // These starting values matter only when the key is read; otherwise the defaults
        // constructor ignores the argument for that field.
        var topAt: Long? = 0L

        var type: Int? = 0

        var isDeleted: Boolean? = false

        var twoWay: Boolean? = false

        // All bits start set and bit i is cleared when the key at options index i is read, so
        // reading only topAt and type leaves 0xfffffff3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contactUser = nullableContactUserResAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()

                }
                1 -> {
                    remark = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()

                }
                2 -> {
                    // A non-null field rejects an explicit JSON null with an exception rather than
                    // falling back to its default.
                    topAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topAt",
                        "topAt", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()

                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)

                    mask0 = mask0 and 0xfffffff7.toInt()

                }
                4 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
                        "isDeleted", reader)

                    mask0 = mask0 and 0xffffffef.toInt()

                }
                5 -> {
                    twoWay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twoWay",
                        "twoWay", reader)

                    mask0 = mask0 and 0xffffffdf.toInt()

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means all six low bits were cleared, so every key was present and the primary
        // constructor can be called directly.
        return if (mask0 == 0xffffffc0.toInt()) {
            ContactRes(contactUser, remark, topAt!!, type!!, isDeleted!!, twoWay!!)
        } else {
            // The synthetic constructor takes the mask as an extra Int; each bit still set makes
            // it use that parameter's declared default, so a missing type key yields 15.
            val localConstructor: Constructor<ContactRes> = this.constructorRef ?:
            ContactRes::class.java.getDeclaredConstructor(ContactUserRes::class.java, String::class.java,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(contactUser,
                remark,
                topAt,
                type,
                isDeleted,
                twoWay,
                mask0,
                /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter,  value_: ContactRes?) {
        if (value_ == null) {
            // Null is refused here; callers that need to write null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactUser")
        nullableContactUserResAdapter.toJson(writer, value_.contactUser)

        writer.name("remark")
        nullableStringAdapter.toJson(writer, value_.remark)

        writer.name("topAt")
        longAdapter.toJson(writer, value_.topAt)

        writer.name("type")
        intAdapter.toJson(writer, value_.type)

        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)

        writer.name("twoWay")
        booleanAdapter.toJson(writer, value_.twoWay)

        writer.endObject()
    }

}
