/*
 * Converts between JSON objects and TeamMemberRes with Moshi, reading the five known fields by
 * name in any order and skipping any other names. fromJson collects values into locals and records
 * in mask0 whether memberType was seen. When memberType was seen it calls the primary constructor.
 * Otherwise it calls a default-aware constructor, found by reflection and cached in
 * constructorRef, and passes it the mask. toJson writes all five fields back in a fixed order.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamMemberResJsonAdapter(moshi: Moshi) : JsonAdapter<TeamMemberRes>() {
    /**
     * Name order fixes the indices selectName returns, which the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "phone", "nickname",
            "avatar", "memberType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "phone")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "memberType")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; two threads racing here
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TeamMemberRes>? = null

    /**
     * Capacity 35 is the exact length of the built text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TeamMemberRes").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamMemberRes {
        val localReader = reader
        localReader.beginObject()
        // All bits set means every defaulted parameter still takes its default; bit 4 stands for
        // memberType, the fifth parameter.
        var mask0 = -1
        var userId: String? = null
        var phone: String? = null
        var nickname: String? = null
        var avatar: String? = null
        // Placeholder only: when memberType is absent its mask bit stays set and the constructor
        // ignores this value.
        var memberType: Int = 0
        while (localReader.hasNext()) {
            when (localReader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    localReader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails later with missingProperty.
                    userId = this.stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("userId", "userId", localReader)
                }
                1 -> {
                    phone = this.nullableStringAdapter.fromJson(localReader)
                }
                2 -> {
                    nickname = this.stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("nickname", "nickname", localReader)
                }
                3 -> {
                    avatar = this.nullableStringAdapter.fromJson(localReader)
                }
                4 -> {
                    memberType = this.intAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("memberType", "memberType", localReader)
                    // Clearing bit 4 records that memberType came from the JSON, so its default
                    // must not be applied.
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        localReader.endObject()
        // 0xffffffef is -1 with bit 4 cleared, so memberType was present and no default is needed,
        // e.g. {"userId":"a","nickname":"b","memberType":2}.
        if (mask0 == 0xffffffef.toInt()) {
            return TeamMemberRes(
                userId = userId ?: throw Util.missingProperty("userId", "userId", localReader),
                phone = phone,
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", localReader),
                avatar = avatar,
                memberType = memberType
            )
        } else {
            // The synthetic constructor takes the five fields, then an Int mask and a marker,
            // hence two Int primitive types; e.g. {"userId":"a","nickname":"b"} leaves mask0 at -1
            // and lands here.
            val localConstructor = constructorRef ?:
                    TeamMemberRes::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                /* userId = */ userId ?: throw Util.missingProperty("userId", "userId", localReader),
                /* phone = */ phone,
                /* nickname = */ nickname ?: throw Util.missingProperty("nickname", "nickname", localReader),
                /* avatar = */ avatar,
                /* memberType = */ memberType,
                /* mask0 = */ mask0,
                /* constructorMask = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TeamMemberRes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        this.stringAdapter.toJson(writer, value.userId)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value.phone)
        writer.name("nickname")
        this.stringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        this.nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("memberType")
        this.intAdapter.toJson(writer, value.memberType)
        writer.endObject()
    }
}
