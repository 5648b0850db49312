/*
 * Converts SelfieInvitation to and from a JSON object whose avatar, nickname and phone strings are
 * required and whose firstLoginTime may be absent or null. fromJson collects fields into nullable
 * locals and tracks in a bitmask whether firstLoginTime appeared. It then calls the plain
 * constructor if that key was seen; otherwise it calls a reflectively found constructor that
 * applies the declared default, cached in constructorRef. toJson always writes all four keys,
 * writing firstLoginTime as null when it is unset.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SelfieInvitationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfieInvitation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("avatar",
        "nickname",
        "phone",
        "firstLoginTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "avatar")

    /**
     * Long::class.javaObjectType selects the boxed Long, so a JSON null reads as null instead of
     * failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "firstLoginTime")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SelfieInvitation").append(')') }

    @Volatile
    private var constructorRef: Constructor<SelfieInvitation>? = null

    override fun fromJson(reader: JsonReader): SelfieInvitation {
        var avatar: String? = null
        var nickname: String? = null
        var phone: String? = null
        var firstLoginTime: Long? = null
        // All bits set means every defaultable parameter still needs its default; bit 3 stands for
        // firstLoginTime, the fourth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatar = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                }
                2 -> {
                    phone = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("phone", "phone", reader)
                }
                3 -> {
                    firstLoginTime = nullableLongAdapter.fromJson(reader)
                    // Clears bit 3: -1 and not 0x8 gives 0xfffffff7, which marks the value as
                    // supplied even when it is null.
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is equal only when firstLoginTime appeared, so no default is needed and the
        // ordinary constructor is called directly.
        if (mask0 == 0xfffffff7.toInt()) {
            return SelfieInvitation(
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                firstLoginTime = firstLoginTime
            )
        } else {
            // This constructor variant takes an extra Int bitmask and a DefaultConstructorMarker,
            // and it fills each parameter whose bit is set with its declared default, so an absent
            // firstLoginTime becomes null.
            val constructorToUse =
                this.constructorRef ?: SelfieInvitation::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructorToUse.newInstance(
                avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                phone ?: throw Util.missingProperty("phone", "phone", reader), firstLoginTime, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SelfieInvitation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("firstLoginTime")
        nullableLongAdapter.toJson(writer, value_.firstLoginTime)
        writer.endObject()
    }
}
