/*
 * Converts InvitationGroup to and from JSON through Moshi, handing each field to a per-type
 * adapter that the constructor obtains once. fromJson matches names against options by index and
 * collects the values into nullable locals. It checks the required ones only after the object
 * ends. When "type" is present it calls the primary constructor directly; otherwise it uses
 * Kotlin's synthetic default constructor, found by reflection and cached in constructorRef, so the
 * class default of 0 applies. toJson writes all ten fields in a fixed order.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvitationGroupJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationGroup>() {
    /**
     * The order of these names fixes the indexes that selectName returns, so it must match the
     * when branches 0 to 9 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "avatar", "state", "memberCapacity",
        "memberCount", "team", "qrCodeExpire", "audit", "type"
    )
    /**
     * Adapters are shared by type: longAdapter serves id and qrCodeExpire, and intAdapter serves
     * state, memberCapacity, memberCount and type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "avatar"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "state"
    )
    private val nullableSimpleTeamResAdapter: JsonAdapter<SimpleTeamRes?> =
        moshi.adapter(SimpleTeamRes::class.java, emptySet(), "team")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "audit"
    )

    /**
     * Holds the reflective default constructor after its first lookup; if two threads race, each
     * looks it up and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InvitationGroup>? = null
    override fun fromJson(reader: JsonReader): InvitationGroup {
        var localType = 0
        var name_: String? = null
        var qrCodeExpire: Long? = null
        var memberCount: Int? = null
        var id_: Long? = null
        var audit: Boolean? = null
        var team: SimpleTeamRes? = null
        var memberCapacity: Int? = null
        var state: Int? = null
        var avatar: String? = null
        reader.beginObject()
        // Bit 9 is cleared once "type" has been read; a set bit means its default is used
        var mask: Int = 0xffffffff.toInt()
        // A duplicate key overwrites the earlier value, so the last one read wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a non-null field throws here; an absent field is only
                // caught after endObject.
                0 -> id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> name_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                // avatar and team accept null and may be absent, and they stay null in either
                // case.
                2 -> avatar = nullableStringAdapter.fromJson(reader)


                3 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "state", "state", reader
                )

                4 -> memberCapacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "memberCapacity", "memberCapacity", reader
                )

                5 -> memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "memberCount", "memberCount", reader
                )

                6 -> team = nullableSimpleTeamResAdapter.fromJson(reader)
                7 -> qrCodeExpire = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "qrCodeExpire", "qrCodeExpire", reader
                )

                8 -> audit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "audit", "audit", reader
                )

                9 -> {
                    localType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                    // Clears bit 9 (0x200) to mark that type was supplied; for example, -1 and
                    // ~0x200 gives 0xfffffdff.
                    mask = mask and (0x200.inv())
                }
            }
        }
        reader.endObject()
        // Only type has a default, so this mask means every field came from JSON and the primary
        // constructor can be called with localType.
        if (mask == 0xfffffdff.toInt()) {
            return InvitationGroup(
                id_ ?: throw Util.missingProperty("id", "id", reader),
                name_ ?: throw Util.missingProperty("name", "name", reader),
                avatar,
                state ?: throw Util.missingProperty("state", "state", reader),
                memberCapacity ?: throw Util.missingProperty(
                    "memberCapacity", "memberCapacity",
                    reader
                ),
                memberCount ?: throw Util.missingProperty(
                    "memberCount", "memberCount",
                    reader
                ),
                team,
                qrCodeExpire ?: throw Util.missingProperty(
                    "qrCodeExpire", "qrCodeExpire", reader
                ),
                audit ?: throw Util.missingProperty("audit", "audit", reader),
                localType
            )
        } else {
            val localConstructorRef = this.constructorRef
            // The synthetic constructor takes the ten properties, then the Int mask and a
            // DefaultConstructorMarker; a set bit 9 makes it use the default type of 0.
            val constructorRef = localConstructorRef ?: InvitationGroup::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, SimpleTeamRes::class.java, Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also {
                    this.constructorRef = it
                }
            // This branch runs only when type was absent, so mask is still -1; required fields are
            // checked the same way as above, and the trailing null fills the marker slot.
            return constructorRef.newInstance(
                id_ ?: throw Util.missingProperty("id", "id", reader),
                name_ ?: throw Util.missingProperty("name", "name", reader),
                avatar,
                state ?: throw Util.missingProperty("state", "state", reader),
                memberCapacity ?: throw Util.missingProperty(
                    "memberCapacity", "memberCapacity",
                    reader
                ),
                memberCount ?: throw Util.missingProperty(
                    "memberCount", "memberCount",
                    reader
                ),
                team, qrCodeExpire ?: throw Util.missingProperty(
                    "qrCodeExpire", "qrCodeExpire", reader
                ),
                audit ?: throw Util.missingProperty("audit", "audit", reader),
                localType, mask,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written; the nullSafe wrapper handles a nullable
     * InvitationGroup.
     */
    override fun toJson(writer: JsonWriter, value_: InvitationGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including type, so output read back by fromJson always takes
        // the primary constructor path.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("memberCapacity")
        intAdapter.toJson(writer, value_.memberCapacity)
        writer.name("memberCount")
        intAdapter.toJson(writer, value_.memberCount)
        writer.name("team")
        nullableSimpleTeamResAdapter.toJson(writer, value_.team)
        writer.name("qrCodeExpire")
        longAdapter.toJson(writer, value_.qrCodeExpire)
        writer.name("audit")
        booleanAdapter.toJson(writer, value_.audit)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * A capacity of 37 is the exact length of GeneratedJsonAdapter(InvitationGroup): 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("InvitationGroup")
        append(')')
    }
}
