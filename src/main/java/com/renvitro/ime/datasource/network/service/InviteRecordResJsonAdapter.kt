/*
 * Converts InviteRecordRes objects to and from JSON through Moshi. fromJson reads avatar, nickname
 * and phone as non-null strings and firstLoginTime as a nullable Long. It records in a bit mask
 * whether firstLoginTime appeared. When it did, the primary constructor is called directly. When
 * it did not, the Kotlin default-argument constructor is looked up once by reflection, cached in
 * constructorRef and given the mask so that it fills in the default. toJson writes the four
 * properties in a fixed order.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InviteRecordResJsonAdapter(moshi: Moshi) : JsonAdapter<InviteRecordRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "firstLoginTime", "nickname", "phone")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatar")
    /**
     * Uses the boxed Long type so that a JSON null reads back as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "firstLoginTime")

    @Volatile
    private var constructorRef: Constructor<InviteRecordRes>? = null

    override fun fromJson(reader: JsonReader): InviteRecordRes {
        var avatar: String? = null
        var firstLoginTime: Long? = null
        var nickname: String? = null
        var phone: String? = null
        // Bit 1 stands for firstLoginTime, the second constructor parameter, and it stays set when
        // that key is missing.
        var constructorMask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatar = stringAdapter.fromJson(reader)
                    // An explicit null is rejected here, while an absent avatar is reported later
                    // by missingProperty.
                    if (avatar == null) throw Util.unexpectedNull("avatar", "avatar", reader)
                }
                1 -> {
                    firstLoginTime = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // reaches the primary constructor as null: -1 and the inverse of 2 gives -3.
                    constructorMask = constructorMask and 2.inv()
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) throw Util.unexpectedNull("nickname", "nickname", reader)
                }
                3 -> {
                    phone = stringAdapter.fromJson(reader)
                    if (phone == null) throw Util.unexpectedNull("phone", "phone", reader)
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used directly.
        if (constructorMask == -3) {
            return InviteRecordRes(
                avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                firstLoginTime,
                nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                phone ?: throw Util.missingProperty("phone", "phone", reader)
            )
        }
        var constructor: Constructor<InviteRecordRes>? = constructorRef
        if (constructor == null) {
            // Takes the four property types, then the Int mask and the default-constructor marker;
            // the lookup runs only on the first call that lacks firstLoginTime, because later
            // calls reuse constructorRef.
            constructor = InviteRecordRes::class.java.getDeclaredConstructor(
                String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // Here firstLoginTime is null, and the set bit 1 in the mask makes the constructor use its
        // declared default of null instead.
        return constructor.newInstance(
            avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            firstLoginTime,
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            phone ?: throw Util.missingProperty("phone", "phone", reader),
            constructorMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InviteRecordRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("firstLoginTime")
        // When firstLoginTime is null, the nullable adapter writes a JSON null, which the writer
        // drops together with its name unless serializeNulls is enabled.
        nullableLongAdapter.toJson(writer, value_.firstLoginTime)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(${"InviteRecordRes"})")
}
