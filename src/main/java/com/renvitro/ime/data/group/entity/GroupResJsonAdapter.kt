/*
 * Converts GroupRes to and from JSON objects with Moshi. fromJson reads each known key into a
 * nullable local through the per-type adapters and checks required values once the object ends.
 * imGid and memberType are tracked in a bit mask: when both were present the normal constructor is
 * called, otherwise the Kotlin default-argument constructor is looked up by reflection and cached
 * in constructorRef. toJson writes all thirteen keys in a fixed order, so output always contains
 * every key, with the version property under "keyVer" and imId under "imGid".
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupRes>() {
    /**
     * The order of these names must match the when branches in fromJson, because selectName
     * returns the index of the matched name, or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "key", "memberCapacity", "memberCount", "name", "ownerId", "type", "state", "keyVer",
            "avatar", "team", "imGid", "memberType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "key")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "memberCapacity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "avatar")

    private val nullableGroupTeamResAdapter: JsonAdapter<GroupTeamRes?> = moshi.adapter(GroupTeamRes::class.java, kotlin.collections.emptySet(), "team")

    /**
     * Holds the reflective constructor after first use. Two threads may both look it up; the last
     * one stored is kept.
     */
    @Volatile
    private var constructorRef: Constructor<GroupRes>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("GroupRes").append(')') }

    override fun fromJson(reader: JsonReader): GroupRes {
        var id: Long? = null
        var key: String? = null
        var memberCapacity: Int? = null
        var memberCount: Int? = null
        var name: String? = null
        var ownerId: String? = null
        var type: Int? = null
        var state: Int? = null
        var keyVer: Int? = null
        var avatar: String? = null
        var team: GroupTeamRes? = null
        var imGid: String? = null
        // The 0 is only a filler for the primitive slot; while bit 12 of mask0 stays set, the
        // default-argument constructor ignores it and uses the declared default.
        var memberType = 0
        // Every bit starts set, meaning "use the default"; a branch clears its bit when the key is
        // seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field throws unexpectedNull; a repeated key
                // simply overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> memberCapacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCapacity", "memberCapacity", reader)
                3 -> memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount", "memberCount", reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> ownerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerId", "ownerId", reader)
                6 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                7 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                // The error reports the property as "version" but the JSON name as "keyVer".
                8 -> keyVer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "keyVer", reader)
                9 -> avatar = nullableStringAdapter.fromJson(reader)
                10 -> team = nullableGroupTeamResAdapter.fromJson(reader)
                11 -> {
                    imGid = nullableStringAdapter.fromJson(reader)
                    // Clears bit 11 (0x800) even when the value is null, so an explicit null
                    // replaces the default.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    memberType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberType", "memberType", reader)
                    // Clears bit 12 (0x1000), marking memberType as supplied.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe7ff is -1 with bits 11 and 12 cleared. For example, JSON holding both imGid and
        // memberType takes this direct path, while JSON without memberType keeps bit 12 set and
        // falls through to the reflective constructor.
        if (mask0 == 0xffffe7ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GroupRes(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                key = key ?: throw Util.missingProperty("key", "key", reader),
                memberCapacity = memberCapacity ?: throw Util.missingProperty("memberCapacity", "memberCapacity", reader),
                memberCount = memberCount ?: throw Util.missingProperty("memberCount", "memberCount", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                ownerId = ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                version = keyVer ?: throw Util.missingProperty("version", "keyVer", reader),
                avatar = avatar,
                team = team,
                imId = imGid,
                memberType = memberType
            )
        }
        // The parameter list is the thirteen properties followed by the Int mask and the marker,
        // which is the signature Kotlin gives a default-argument constructor.
        val localConstructor: Constructor<GroupRes> = this.constructorRef ?: GroupRes::class.java.getDeclaredConstructor(kotlin.Long::class.javaPrimitiveType, kotlin.String::class.java,
                kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java,
                kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java, GroupTeamRes::class.java,
                kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required values are still checked here, so a missing "id" or "keyVer" throws
        // missingProperty on either path.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            key ?: throw Util.missingProperty("key", "key", reader),
            memberCapacity ?: throw Util.missingProperty("memberCapacity", "memberCapacity", reader),
            memberCount ?: throw Util.missingProperty("memberCount", "memberCount", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            state ?: throw Util.missingProperty("state", "state", reader),
            keyVer ?: throw Util.missingProperty("version", "keyVer", reader),
            avatar,
            team,
            imGid,
            memberType,
            mask0,
             /*DefaultConstructorMarker*/null
        )
    }

    /**
     * Null is rejected instead of being written as JSON null; callers needing that must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GroupRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("memberCapacity")
        intAdapter.toJson(writer, value_.memberCapacity)
        writer.name("memberCount")
        intAdapter.toJson(writer, value_.memberCount)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("ownerId")
        stringAdapter.toJson(writer, value_.ownerId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        // Written as "keyVer" so fromJson can read it back.
        writer.name("keyVer")
        intAdapter.toJson(writer, value_.version)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("team")
        nullableGroupTeamResAdapter.toJson(writer, value_.team)
        writer.name("imGid")
        nullableStringAdapter.toJson(writer, value_.imId)
        writer.name("memberType")
        intAdapter.toJson(writer, value_.memberType)
        writer.endObject()
    }
}
