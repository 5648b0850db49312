/*
 * Converts ContactUserRes to and from JSON through Moshi and keeps the constructor defaults for
 * avatar, nickname and createTime. fromJson clears a bit in an int mask for each of those keys it
 * reads. If all three were read, it calls the primary constructor directly. Otherwise it calls
 * Kotlin's synthetic defaults constructor by reflection and passes the mask, so absent parameters
 * take their declared defaults. That constructor is looked up once and cached, and toJson writes
 * all five fields in a fixed order.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContactUserResJsonAdapter(moshi: Moshi) : JsonAdapter<ContactUserRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "phone", "avatar",
            "nickname", "createTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "phone")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "createTime")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ContactUserRes").append(')') }

    /**
     * Volatile, so a constructor cached by one thread is seen by others; concurrent first calls
     * may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ContactUserRes>? = null

    override fun fromJson(reader: JsonReader): ContactUserRes {
        var id: String? = null
        var phone: String? = null
        var avatar: String? = null
        var nickname: String? = null
        // Starts at the declared default; only the mask decides whether the constructor uses this
        // value.
        var createTime: Long? = 0L
        // All bits set means every parameter takes its default; reading the key for parameter
        // index n clears bit n.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                // phone has no default, so it is not tracked in the mask; a missing key or an
                // explicit null both give null.
                1 -> phone = nullableStringAdapter.fromJson(reader)
                2 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, the parameter index of avatar.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    createTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("createTime", "createTime", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is -1 with bits 2, 3 and 4 cleared, meaning all three defaulted keys were read; if
        // only createTime is missing, the mask is 0xfffffff3 and the reflective branch runs.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are present.
            val id__ = id ?:
                throw Util.missingProperty("id", "id", reader)
            return ContactUserRes(
                id = id__,
                phone = phone,
                avatar = avatar,
                nickname = nickname,
                createTime = createTime!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ContactUserRes> =
                this.constructorRef ?:
                ContactUserRes::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // id is still required, so a missing id throws before the reflective call.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                phone,
                avatar,
                nickname,
                createTime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: ContactUserRes?) {
        // Writing a null value directly is rejected; callers must wrap the adapter with nullSafe.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, `value`.phone)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, `value`.avatar)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, `value`.nickname)
        writer.name("createTime")
        longAdapter.toJson(writer, `value`.createTime)
        writer.endObject()
    }
}
