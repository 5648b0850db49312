/*
 * Reads and writes TeamInvitationRes as a JSON object using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table and parses its value with the delegate
 * adapter for that type into a nullable local. It builds the object only after the whole JSON
 * object is consumed. toJson writes the seven keys in a fixed order. Every field except invitor
 * must be present and non-null when reading. The delegate adapters are obtained once from the
 * Moshi instance at construction and reused on every call.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class TeamInvitationResJsonAdapter(moshi: Moshi) : JsonAdapter<TeamInvitationRes>() {

    /**
     * The position of each name sets the index selectName returns, so the when branches 0 to 6
     * must keep this order.
     */
    private val options = JsonReader.Options.of(
        "id",
        "inviteTime",
        "expiration",
        "isRead",
        "team",
        "state",
        "invitor"
    )

    /**
     * Shared by id, inviteTime and expiration.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRead")
    private val teamResAdapter: JsonAdapter<TeamRes> = moshi.adapter(TeamRes::class.java, emptySet(), "team")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")
    /**
     * Its result is used without a null check, unlike the other delegates.
     */
    private val nullableTeamMemberResAdapter: JsonAdapter<TeamMemberRes> = moshi.adapter(TeamMemberRes::class.java, emptySet(), "invitor")


    /**
     * Capacity 39 is the exact length of the built text: 21 characters for the prefix, 17 for the
     * class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TeamInvitationRes").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamInvitationRes {
        reader.beginObject()
        // Locals start as null, so a value still null after the loop means its key never appeared.
        var id: Long? = null
        var inviteTime: Long? = null
        var expiration: Long? = null
        var isRead: Boolean? = null
        var team: TeamRes? = null
        var state: Int? = null
        var invitor: TeamMemberRes? = null
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // separate from the missing-key error raised later.
                    id = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    inviteTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("inviteTime", "inviteTime", reader)
                }
                2 -> {
                    expiration = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expiration", "expiration", reader)
                }
                3 -> {
                    isRead = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isRead", "isRead", reader)
                }
                4 -> {
                    team = teamResAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("team", "team", reader)
                }
                5 -> {
                    state = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("state", "state", reader)
                }
                6 -> {
                    // A missing key and an explicit null both leave invitor null.
                    invitor = nullableTeamMemberResAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: one drops the key and the other drops the whole
                    // value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Runs before the checks below, so a missing-property error is raised only after the
        // object has been fully consumed.
        reader.endObject()
        // Required fields are checked in declaration order, so an empty object {} reports id even
        // though five other fields are missing too.
        return TeamInvitationRes(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            inviteTime = inviteTime ?: throw Util.missingProperty("inviteTime", "inviteTime", reader),
            expiration = expiration ?: throw Util.missingProperty("expiration", "expiration", reader),
            isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
            team = team ?: throw Util.missingProperty("team", "team", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            invitor = invitor
        )
    }

    /**
     * Keys are written in declaration order, whatever order they had in the JSON the value was
     * read from.
     */
    override fun toJson(writer: JsonWriter, value_: TeamInvitationRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("inviteTime")
        longAdapter.toJson(writer, value_.inviteTime)
        writer.name("expiration")
        longAdapter.toJson(writer, value_.expiration)
        writer.name("isRead")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.name("team")
        teamResAdapter.toJson(writer, value_.team)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("invitor")
        // There is no null check here, unlike the required fields in fromJson, so writing a null
        // invitor is left to the delegate adapter.
        nullableTeamMemberResAdapter.toJson(writer, value_.invitor)
        writer.endObject()
    }
}
