/*
 * Converts GroupWithMembersRes to and from JSON objects with Moshi, handing each field to a
 * per-type adapter built once in the constructor. fromJson matches keys against a fixed name table
 * and holds each value in a nullable local. It then builds the object directly, or through a
 * reflective default-arguments constructor that is cached after first lookup when imGid or members
 * was absent. toJson writes all thirteen keys in one fixed order. The JSON key keyVer maps to the
 * property version, and imGid maps to imId.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupWithMembersResJsonAdapter(moshi: Moshi) : JsonAdapter<GroupWithMembersRes>() {
    /**
     * Position in this list is the index selectName returns, so the when branches 0 to 12 in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key",
            "memberCapacity", "memberCount", "name", "ownerId", "type", "state", "keyVer",
            "avatar", "team", "imGid", "members")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Shared by the required strings key, name and ownerId; avatar and imGid use the nullable
     * adapter instead.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    /**
     * Shared by memberCapacity, memberCount, type, state and keyVer.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "memberCapacity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "avatar")

    private val nullableGroupTeamResAdapter: JsonAdapter<GroupTeamRes?> =
            moshi.adapter(GroupTeamRes::class.java, emptySet(), "team")

    private val listOfGroupMemberResAdapter: JsonAdapter<List<GroupMemberRes>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GroupMemberRes::class.java),
                    emptySet(), "members")

    // Cached synthetic default-arguments constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<GroupWithMembersRes>? = null

    /**
     * Capacity 41 is exactly the length of the result: 21 characters for the prefix, 19 for the
     * type name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GroupWithMembersRes").append(')')
    }

    override fun fromJson(reader: JsonReader): GroupWithMembersRes {
        var id: Long? = null
        var key: String? = null
        var memberCapacity: Int? = null
        var memberCount: Int? = null
        var name: String? = null
        var ownerId: String? = null
        var type: Int? = null
        var state: Int? = null
        var version: Int? = null
        var avatar: String? = null
        var team: GroupTeamRes? = null
        var imGid: String? = null
        var members: List<GroupMemberRes>? = null
        // Each set bit marks a constructor parameter as not read; only bit 11 (imGid) and bit 12
        // (members) are ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values; a key repeated in
            // the input overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails at once with unexpectedNull, naming
                    // both the property and the JSON key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                2 -> {
                    memberCapacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCapacity",
                            "memberCapacity", reader)
                }
                3 -> {
                    memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount",
                            "memberCount", reader)
                }
                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                5 -> {
                    ownerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerId", "ownerId", reader)
                }
                6 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                7 -> {
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                }
                8 -> {
                    // The property is version but the JSON key is keyVer, so the error reports
                    // both names.
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "keyVer", reader)
                }
                9 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    team = nullableGroupTeamResAdapter.fromJson(reader)
                }
                11 -> {
                    imGid = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // imGid counts as present and is passed through as null rather than replaced
                    // by the default.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    members = listOfGroupMemberResAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members",
                            "members", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe7ff is -1 with bits 11 and 12 cleared, meaning both imGid and members appeared,
        // so the plain constructor can be called. The cast of members below holds because bit 12
        // is cleared only after a non-null assignment.
        return if (mask0 == 0xffffe7ff.toInt()) {
            GroupWithMembersRes(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    key = key ?: throw Util.missingProperty("key", "key", reader),
                    memberCapacity = memberCapacity ?: throw Util.missingProperty("memberCapacity",
                            "memberCapacity", reader),
                    memberCount = memberCount ?: throw Util.missingProperty("memberCount", "memberCount",
                            reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    ownerId = ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    state = state ?: throw Util.missingProperty("state", "state", reader),
                    version = version ?: throw Util.missingProperty("version", "keyVer", reader),
                    avatar = avatar,
                    team = team,
                    imId = imGid,
                    members = members as List<GroupMemberRes>
            )
        } else {
            // Otherwise the synthetic constructor takes the thirteen values plus the mask and a
            // marker. For input with members but no imGid, mask0 is 0xffffefff, bit 11 stays set,
            // and Kotlin substitutes imId's default value.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GroupWithMembersRes> = this.constructorRef ?:
            GroupWithMembersRes::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    GroupTeamRes::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Storing the looked-up constructor lets later calls skip reflection; concurrent
                // first calls may each look it up, and whichever result is written last is kept.
                this.constructorRef = it
            }
            // Required fields are checked in both branches, so a missing id or key throws
            // missingProperty no matter which constructor builds the object.
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    key ?: throw Util.missingProperty("key", "key", reader),
                    memberCapacity ?: throw Util.missingProperty("memberCapacity", "memberCapacity",
                            reader),
                    memberCount ?: throw Util.missingProperty("memberCount", "memberCount", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
                    type ?: throw Util.missingProperty("type", "type", reader),
                    state ?: throw Util.missingProperty("state", "state", reader),
                    version ?: throw Util.missingProperty("version", "keyVer", reader),
                    avatar,
                    team,
                    imGid,
                    members,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GroupWithMembersRes?) {
        // A null value is rejected rather than written as JSON null; the message points callers
        // who need null output to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in the same order as the options table, with version written back under
        // keyVer and imId under imGid.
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
        writer.name("keyVer")
        intAdapter.toJson(writer, value_.version)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("team")
        nullableGroupTeamResAdapter.toJson(writer, value_.team)
        writer.name("imGid")
        nullableStringAdapter.toJson(writer, value_.imId)
        writer.name("members")
        listOfGroupMemberResAdapter.toJson(writer, value_.members)
        writer.endObject()
    }
}
