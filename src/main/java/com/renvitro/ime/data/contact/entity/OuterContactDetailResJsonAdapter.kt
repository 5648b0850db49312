/*
 * Converts OuterContactDetailRes to and from JSON objects with Moshi. The converter reads keys in
 * any order into locals and tracks which defaulted fields appeared in a bitmask. It then builds
 * the object either with the plain constructor or, when some defaults are needed, with a cached
 * reflective constructor that applies them. Writing emits all fourteen keys in a fixed order
 * through the same per-type delegate adapters.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved once here from the Moshi instance, so building this adapter needs
 * adapters for String, Boolean, Int, Long and OuterContactRes to be available.
 */
class OuterContactDetailResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OuterContactDetailRes>() {
    @Volatile
    private var constructorRef: Constructor<OuterContactDetailRes>? = null

    /**
     * The order of these names fixes the index that selectName returns, so it must match the when
     * branches in fromJson; index 5 is the wire name hasRightsPlan, not isPremium.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "phone", "nickname",
        "avatar", "contact", "hasRightsPlan", "gender", "teamId", "teamName", "deptName",
        "birthday", "district", "sameGroupCount", "relateMemberCount")

    /**
     * The last argument names the property for this delegate; the same delegate instance is reused
     * for every field of that type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "phone")

    private val nullableOuterContactResAdapter: JsonAdapter<OuterContactRes?> =
        moshi.adapter(OuterContactRes::class.java, emptySet(), "contact")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isPremium")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gender")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "teamId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "birthday")

    /**
     * Non-null fields reject an explicit JSON null through unexpectedNull, while a missing id or
     * nickname fails only after the whole object is read, through missingProperty.
     */
    override fun fromJson(reader: JsonReader): OuterContactDetailRes {
        var id: String? = null
        var phone: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var contact: OuterContactRes? = null
        // These starting values are not what fills a missing field; when a key is absent its bit
        // stays set and the constructor uses the class default.
        var isPremium: Boolean? = false
        var gender: Int? = 0
        var teamId: Long? = 0
        var teamName: String? = null
        var deptName: String? = null
        var birthday: Long? = null
        var district: String? = null
        var sameGroupCount: Int? = 0
        var relateMemberCount: Int? = 0

        reader.beginObject()
        // Starts with every bit set, and each defaulted field clears its own bit when present: bit
        // 5 for hasRightsPlan up to bit 13 for relateMemberCount.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                }
                3 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    contact = nullableOuterContactResAdapter.fromJson(reader)
                }
                5 -> {
                    isPremium = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isPremium", "hasRightsPlan", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    gender = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    teamId = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    teamName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    deptName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    birthday = nullableLongAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    district = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    sameGroupCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sameGroupCount", "sameGroupCount", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    relateMemberCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("relateMemberCount", "relateMemberCount", reader)
                    mask = mask and 8192.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 5 through 13 total 16352, and -1 minus 16352 is -16353, so this holds only when all
        // nine defaulted keys appeared. Example: if district alone is missing, bit 2048 stays set,
        // the mask is -14305, and control falls through to the reflective path.
        if (mask == -16353) {
            // The casts cannot fail here, since each of these locals was either left at its
            // non-null start value or assigned only after a null check.
            @Suppress("UNCHECKED_CAST")
            return OuterContactDetailRes(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                phone = phone,
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                avatar = avatar,
                contact = contact,
                isPremium = isPremium as Boolean,
                gender = gender as Int,
                teamId = teamId as Long,
                teamName = teamName,
                deptName = deptName,
                birthday = birthday,
                district = district,
                sameGroupCount = sameGroupCount as Int,
                relateMemberCount = relateMemberCount as Int
            )
        }
        // The signature is the fourteen properties followed by an Int bitmask and the
        // default-constructor marker; a change to the data class's parameters must be mirrored
        // here.
        val constructorRef: Constructor<OuterContactDetailRes>? = this.constructorRef
        val localConstructor: Constructor<OuterContactDetailRes> = if (constructorRef == null) {
            this.constructorRef = OuterContactDetailRes::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, OuterContactRes::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef!!
        } else {
            constructorRef
        }
        // The mask tells the constructor which arguments to ignore in favour of defaults; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            phone,
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            avatar, contact, isPremium, gender, teamId, teamName, deptName, birthday, district, sameGroupCount, relateMemberCount, mask, null)
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls must wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: OuterContactDetailRes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null ones, and isPremium goes out as hasRightsPlan, so
        // output read back by fromJson sets every default bit and takes the plain-constructor
        // path.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("contact")
        nullableOuterContactResAdapter.toJson(writer, value.contact)
        writer.name("hasRightsPlan")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("teamId")
        longAdapter.toJson(writer, value.teamId)
        writer.name("teamName")
        nullableStringAdapter.toJson(writer, value.teamName)
        writer.name("deptName")
        nullableStringAdapter.toJson(writer, value.deptName)
        writer.name("birthday")
        nullableLongAdapter.toJson(writer, value.birthday)
        writer.name("district")
        nullableStringAdapter.toJson(writer, value.district)
        writer.name("sameGroupCount")
        intAdapter.toJson(writer, value.sameGroupCount)
        writer.name("relateMemberCount")
        intAdapter.toJson(writer, value.relateMemberCount)
        writer.endObject()
    }

    /**
     * The returned text identifies this adapter and its target type in Moshi diagnostics.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OuterContactDetailRes)"
    }
}
