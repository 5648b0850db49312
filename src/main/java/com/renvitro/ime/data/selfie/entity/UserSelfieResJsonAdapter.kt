/*
 * Converts UserSelfieRes objects to and from JSON objects with thirteen fixed keys. Each value is
 * handed to a Moshi adapter for String, nullable String, Int, Long or Boolean, and these adapters
 * are obtained once when the adapter is built. Reading matches keys through a prebuilt options
 * table and skips unknown keys. It rejects explicit nulls for non-null properties and, once the
 * object closes, throws for missing required properties. A bit mask records which properties with
 * declared defaults were read: when all of them were present the ordinary constructor is called,
 * otherwise a reflectively found default-argument constructor is cached and called with that mask.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSelfieResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSelfieRes>() {
    /**
     * The order of this list fixes the index selectName returns in fromJson, from 0 for id to 12
     * for visible, so reordering it means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "phone", "nickname",
            "gender", "avatar", "indexType", "code", "channelCode", "birthday",
            "bindChannel", "channelManager", "district", "visible")

    /**
     * Shared by id, nickname, code and channelCode, whose null checks happen in fromJson after
     * each read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by phone, avatar and district, the only properties allowed to hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "phone")

    /**
     * Shared by gender, indexType and visible.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "gender")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "birthday")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "bindChannel")

    @Volatile
    private var constructorRef: Constructor<UserSelfieRes>? = null

    /**
     * Capacity 35 is the exact length: 21 characters for the prefix, 13 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserSelfieRes").append(')')
    }

    override fun fromJson(reader: JsonReader): UserSelfieRes {
        var birthday: Long? = 0L
        var bindChannel: Boolean? = false
        var channelManager: Boolean? = false
        var visible: Int? = 0
        var gender: Int? = null
        var indexType: Int? = null
        var id: String? = null
        var phone: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var code: String? = null
        var channelCode: String? =null
        var district: String? = null
        // Starts with every bit set. Each branch for a property with a declared default clears the
        // bit at that property's parameter position: channelCode 7, birthday 8, bindChannel 9,
        // channelManager 10, district 11, visible 12.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice takes its last value, since each branch simply reassigns.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, including nested objects
                    // and arrays, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property fails at once with the key name, before
                    // the rest of the object is read.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    // phone and avatar have no mask bit, so when absent they are passed as null on
                    // either constructor path.
                    phone = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                    }
                }
                3 -> {
                    gender = intAdapter.fromJson(reader)
                    if (gender == null) {
                        throw Util.unexpectedNull("gender", "gender", reader)
                    }
                }
                4 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    indexType = intAdapter.fromJson(reader)
                    if (indexType == null) {
                        throw Util.unexpectedNull("indexType", "indexType",
                                reader)
                    }
                }
                6 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                7 -> {
                    channelCode = stringAdapter.fromJson(reader)
                    if (channelCode == null) {
                        throw Util.unexpectedNull("channelCode", "channelCode", reader)
                    }
                    // The bit is cleared only after the null check, so a cleared bit always means
                    // a non-null value was stored.
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    birthday = longAdapter.fromJson(reader)
                    if (birthday == null) {
                        throw Util.unexpectedNull("birthday", "birthday", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    bindChannel = booleanAdapter.fromJson(reader)
                    if (bindChannel == null) {
                        throw Util.unexpectedNull("bindChannel", "bindChannel", reader)
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    channelManager = booleanAdapter.fromJson(reader)
                    if (channelManager == null) {
                        throw Util.unexpectedNull("channelManager", "channelManager", reader)
                    }
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    // district clears bit 11 even when the value is null, so an explicit JSON null
                    // replaces its declared default.
                    district = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    visible = intAdapter.fromJson(reader)
                    if (visible == null) {
                        throw Util.unexpectedNull("visible", "visible", reader)
                    }
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // Every property that has a default value was present in the JSON
        if (mask == 0xffffe07f.toInt()) {
            // On this path the !! operators cannot throw, because every bit was cleared and each
            // clear follows a successful null check; required properties without defaults still
            // get missingProperty errors.
            @Suppress("UNCHECKED_CAST")
            return UserSelfieRes(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    phone = phone,
                    nickname = nickname ?: throw Util.missingProperty("nickname", "nickname",
                            reader),
                    gender = gender ?: throw Util.missingProperty("gender", "gender",
                            reader),
                    avatar = avatar,
                    indexType = indexType ?: throw Util.missingProperty("indexType",
                            "indexType", reader),
                    code = code ?: throw Util.missingProperty("code", "code", reader),
                    channelCode = channelCode!!,
                    birthday = birthday!!,
                    bindChannel = bindChannel!!,
                    channelManager = channelManager!!,
                    district = district,
                    visible = visible!!
            )
        } else {
            // The signature lists the thirteen property types in parameter order, then an extra
            // int for the mask, then the marker type, matching the arguments passed to
            // newInstance.
            val localConstructor: Constructor<UserSelfieRes> = this.constructorRef ?:
            UserSelfieRes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit tells the constructor to ignore the matching argument and use that
            // parameter's default, and the trailing null fills the marker parameter. channelCode
            // can be null here only when bit 7 is still set.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    phone,
                    nickname ?: throw Util.missingProperty("nickname", "nickname",
                            reader),
                    gender ?: throw Util.missingProperty("gender", "gender", reader),
                    avatar,
                    indexType ?: throw Util.missingProperty("indexType", "indexType",
                            reader),
                    code ?: throw Util.missingProperty("code", "code", reader),
                    channelCode,
                    birthday!!,
                    bindChannel!!,
                    channelManager!!,
                    district,
                    visible!!,
                    mask,
                    null
            )
        }
    }

    /**
     * Unlike fromJson, writing does not go through the constructor, so no mask or defaults are
     * involved.
     */
    override fun toJson(writer: JsonWriter, value_: UserSelfieRes?) {
        // A null value throws instead of writing JSON null; callers that need null output wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All thirteen keys are written in the same order as the options table, whether or not
        // they were present when the value was read.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("phone")
        // Going through nullableStringAdapter lets phone, avatar and district be null here without
        // throwing.
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("indexType")
        intAdapter.toJson(writer, value_.indexType)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("channelCode")
        stringAdapter.toJson(writer, value_.channelCode)
        writer.name("birthday")
        longAdapter.toJson(writer, value_.birthday)
        writer.name("bindChannel")
        booleanAdapter.toJson(writer, value_.bindChannel)
        writer.name("channelManager")
        booleanAdapter.toJson(writer, value_.channelManager)
        writer.name("district")
        nullableStringAdapter.toJson(writer, value_.district)
        writer.name("visible")
        intAdapter.toJson(writer, value_.visible)
        writer.endObject()
    }
}
