/*
 * Converts GroupMemberRes objects to and from JSON with Moshi. fromJson reads the keys in any
 * order into local variables and skips unknown names. It then builds the object through the
 * primary constructor when both memberType and teamId were present. When either was absent, it
 * uses a cached reflective constructor that applies their defaults from a bit mask. toJson writes
 * all six fields in a fixed order.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupMemberResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupMemberRes>() {
    /**
     * The order of names matters: selectName returns a name's index in this list, and the branches
     * in fromJson match those indexes 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
        "phone", "nickname", "avatar", "memberType", "teamId")

    /**
     * Shared by userId and nickname, the two strings that must not be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        setOf(), "userId")

    /**
     * Shared by phone and avatar, the only fields that accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "phone")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
        "memberType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        setOf(), "teamId")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GroupMemberRes").append(')')
    }

    /**
     * Cached after the first lookup so later reads that need defaults skip the reflective search;
     * volatile so a value stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<GroupMemberRes>? = null

    override fun fromJson(reader: JsonReader): GroupMemberRes {
        var userId: String? = null
        var phone: String? = null
        var nickname: String? = null
        var avatar: String? = null
        // The starting values equal the defaults, but when a key is absent its mask bit stays set
        // and the constructor applies its own default anyway.
        var memberType: Int? = 0
        var teamId: Long? = 0L
        // All bits set means every parameter takes its default; bit 0x10 stands for memberType
        // (parameter 4) and 0x20 for teamId (parameter 5), and each is cleared when its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name gives -1; a repeated key simply overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once, while a missing key throws only after the whole
                // object has been read.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                1 -> {
                    // An explicit null is stored as is; an absent key also leaves null.
                    phone = nullableStringAdapter.fromJson(reader)
                }
                2 -> nickname = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                3 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    memberType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberType", "memberType", reader)
                    // Example: -1 with 0x10 cleared is -17, and clearing 0x20 as well gives -49.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -49 is -1 with 0x30 cleared. If only teamId was read, the mask is -33, so the else
        // branch runs and memberType takes its default of 0.
        return if (mask0 == -49) {
            // Both defaulted values were read, so the primary constructor can be called directly
            @Suppress("UNCHECKED_CAST")
            GroupMemberRes(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                phone = phone,
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                avatar = avatar,
                memberType = memberType as Int,
                teamId = teamId as Long
            )
        } else {
            // Some defaulted values are missing; the synthetic defaults constructor fills them in from the mask
            val localConstructor: Constructor<GroupMemberRes> = this.constructorRef ?:
            GroupMemberRes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the parameter order, then the mask and a null marker; userId and
            // nickname still throw if their keys never appeared.
            localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                phone,
                nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                avatar,
                memberType,
                teamId,
                mask0,
                null
            )
        }
    }

    /**
     * Each field is handed to its adapter in the constructor's order; phone and avatar go through
     * the nullable adapter even when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: GroupMemberRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("memberType")
        intAdapter.toJson(writer, value_.memberType)
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.endObject()
    }
}
