/*
 * Converts GroupForInviteRes to and from JSON objects with Moshi. fromJson accepts keys in any
 * order through options and the per-type delegate adapters, and checks that required fields were
 * present and not null. It then builds the object either by a direct call or through a cached
 * reflective constructor, chosen by a bitmask that records whether "type" appeared. toJson writes
 * the ten fields back under the same key names in a fixed order.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupForInviteResJsonAdapter(moshi: Moshi) : JsonAdapter<GroupForInviteRes>() {

    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson (0 is "id", 9 is "type"); keys not listed yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar",
            "state", "memberCapacity", "memberCount", "team", "qrCodeExpire", "audit", "type")

    /**
     * The Long adapter serves both id and qrCodeExpire, and the Int adapter serves state,
     * memberCapacity, memberCount and type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi
            .adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi
            .adapter(String::class.java, emptySet(), "name")

    /**
     * Unlike stringAdapter, this one accepts a JSON null, so avatar may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
            .adapter(String::class.java, emptySet(), "avatar")

    private val intAdapter: JsonAdapter<Int> = moshi
            .adapter(Int::class.java, emptySet(), "state")

    private val nullableTeamSimpleResAdapter: JsonAdapter<TeamSimpleRes?> =
            moshi.adapter(TeamSimpleRes::class.java, emptySet(), "team")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi
            .adapter(Boolean::class.java, emptySet(), "audit")

    @Volatile
    private var constructorRef: Constructor<GroupForInviteRes>? = null

    override fun fromJson(reader: JsonReader): GroupForInviteRes {
        // The locals start as null so that, after the loop, a key that never appeared can be told
        // apart from one that did.
        var id: Long? = null
        var name: String? = null
        var avatar: String? = null
        var state: Int? = null
        var memberCapacity: Int? = null
        var memberCount: Int? = null
        var team: TeamSimpleRes? = null
        var qrCodeExpire: Long? = null
        var audit: Boolean? = null
        var type: Int = 0

        // Starts as all ones (-1), and a set bit marks a parameter as not supplied; only bit 9,
        // for "type", is ever cleared in this loop.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (true) {
            if (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    -1 -> {
                        // Unknown keys are dropped together with their values, so parsing
                        // continues past them.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // A JSON null for a required field fails at once with unexpectedNull; a
                        // repeated key overwrites the earlier value.
                        id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                                reader)
                    }
                    1 -> {
                        name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                                "name", reader)
                    }
                    2 -> {
                        avatar = nullableStringAdapter.fromJson(reader)
                    }
                    3 -> {
                        state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                                "state", reader)
                    }
                    4 -> {
                        memberCapacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "memberCapacity", "memberCapacity", reader)
                    }
                    5 -> {
                        memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "memberCount", "memberCount", reader)
                    }
                    6 -> {
                        team = nullableTeamSimpleResAdapter.fromJson(reader)
                    }
                    7 -> {
                        qrCodeExpire = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "qrCodeExpire", "qrCodeExpire", reader)
                    }
                    8 -> {
                        audit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "audit", "audit", reader)
                    }
                    9 -> {
                        // Clearing bit 9 (0x200) turns -1 into -513, i.e. 0xfffffdff, which is the
                        // value the check after the loop looks for.
                        type = intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("type", "type", reader)

                        // Mark "type" (bit 9) as explicitly set
                        mask = mask and 0xfffffdff.toInt()
                    }
                }
            } else {
                break
            }
        }
        reader.endObject()
        // Example: JSON with "type": 2 leaves mask at -513 and takes the direct call; JSON without
        // "type" leaves mask at -1 and goes to the reflective branch. In both branches a required
        // key that never appeared throws missingProperty.
        if (mask == 0xfffffdff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

                   return GroupForInviteRes(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    avatar = avatar,
                    state = state ?: throw Util.missingProperty("state", "state", reader),
                    memberCapacity = memberCapacity ?: throw Util.missingProperty(
                            "memberCapacity", "memberCapacity", reader),
                    memberCount = memberCount ?: throw Util.missingProperty("memberCount",
                            "memberCount", reader),
                    team = team,
                    qrCodeExpire = qrCodeExpire ?: throw Util.missingProperty("qrCodeExpire",
                            "qrCodeExpire", reader),
                    audit = audit ?: throw Util.missingProperty("audit", "audit", reader),
                    type = type
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GroupForInviteRes> = this.constructorRef
                    ?: GroupForInviteRes::class.java.getDeclaredConstructor(Long::class.java,
                            String::class.java, String::class.java, Int::class.java, Int::class.java,
                            Int::class.java, TeamSimpleRes::class.java, Long::class.java,
                            Boolean::class.java, Int::class.java, Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter list: the ten property values, then the
            // mask, then null for the marker; with bit 9 still set, the constructor uses the
            // default of the type parameter instead of the value passed.
            return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    avatar,
                    state ?: throw Util.missingProperty("state", "state", reader),
                    memberCapacity ?: throw Util.missingProperty("memberCapacity",
                "memberCapacity", reader),
                    memberCount ?: throw Util.missingProperty("memberCount", "memberCount",
                reader),
                    team,
                    qrCodeExpire ?: throw Util.missingProperty("qrCodeExpire",
                "qrCodeExpire", reader),
                    audit ?: throw Util.missingProperty("audit", "audit", reader),
                    type,
                    mask,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GroupForInviteRes?) {
        if (value_ == null) {
            // Only non-null values are accepted; a caller that has to write null wraps this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in the order of options, including avatar and team, which go
        // through the nullable adapters even when null.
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
        nullableTeamSimpleResAdapter.toJson(writer, value_.team)
        writer.name("qrCodeExpire")
        longAdapter.toJson(writer, value_.qrCodeExpire)
        writer.name("audit")
        booleanAdapter.toJson(writer, value_.audit)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the exact length of "GeneratedJsonAdapter(GroupForInviteRes)": 21 +
        // 17 + 1 characters.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("GroupForInviteRes").append(')')
        }
    }
}
