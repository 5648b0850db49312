/*
 * Converts a TeamTransfer to and from a JSON object with six required, non-null fields: five
 * strings and one long teamId. Reading matches each name against a fixed option list and routes
 * the value to the shared string or long adapter. It checks every field once the object ends, so
 * the keys can come in any order. Writing always emits all six names in the same order.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamTransferJsonAdapter(moshi: Moshi) : JsonAdapter<TeamTransfer>() {
    /**
     * The when branches in fromJson use these indices (0 to 5), so reordering this list without
     * renumbering the branches would send values to the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "userId",
            "originalUserId",
            "userName",
            "originalUserName",
            "teamId",
            "groupId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "userId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "teamId")

    /**
     * The capacity of 34 is the exact length of "GeneratedJsonAdapter(TeamTransfer)" (21 + 12 + 1
     * characters).
     */
    override fun toString(): String {
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("TeamTransfer").append(')')
            .toString()
    }

    /**
     * Each local stays null until its key is read, which lets the checks after endObject tell a
     * missing key apart.
     */
    override fun fromJson(reader: JsonReader): TeamTransfer {
        reader.beginObject()
        var userId: String? = null
        var originalUserId: String? = null
        var userName: String? = null
        var originalUserName : String? = null
        var teamId: Long? = null
        var groupId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null value fails here with unexpectedNull, while
                    // an absent key fails later with missingProperty. If a key appears twice, the
                    // later value overwrites the earlier one, so {"userId":"a","userId":"b"}
                    // yields "b".
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                1 -> {
                    originalUserId = stringAdapter.fromJson(reader)
                    if (originalUserId == null) {
                        throw Util.unexpectedNull("originalUserId", "originalUserId", reader)
                    }
                }
                2 -> {
                    userName = stringAdapter.fromJson(reader)
                    if (userName == null) {
                        throw Util.unexpectedNull("userName", "userName", reader)
                    }
                }
                3 -> {
                    originalUserName = stringAdapter.fromJson(reader)
                    if (originalUserName == null) {
                        throw Util.unexpectedNull("originalUserName", "originalUserName", reader)
                    }
                }
                4 -> {
                    teamId = longAdapter.fromJson(reader)
                    if (teamId == null) {
                        throw Util.unexpectedNull("teamId", "teamId", reader)
                    }
                }
                5 -> {
                    groupId = stringAdapter.fromJson(reader)
                    if (groupId == null) {
                        throw Util.unexpectedNull("groupId", "groupId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These run only after the whole object is consumed, so the first absent field in this
        // order is the one reported.
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }
        if (originalUserId == null) {
            throw Util.missingProperty("originalUserId", "originalUserId", reader)
        }
        if (userName == null) {
            throw Util.missingProperty("userName", "userName", reader)
        }
        if (originalUserName == null) {
            throw Util.missingProperty("originalUserName", "originalUserName", reader)
        }
        if (teamId == null) {
            throw Util.missingProperty("teamId", "teamId", reader)
        }
        if (groupId == null) {
            throw Util.missingProperty("groupId", "groupId", reader)
        }
        return TeamTransfer(userId, originalUserId, userName, originalUserName, teamId, groupId)
    }

    /**
     * A null value is rejected rather than written as JSON null. Moshi's nullSafe() wrapper
     * handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: TeamTransfer?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("originalUserId")
        stringAdapter.toJson(writer, value_.originalUserId)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("originalUserName")
        stringAdapter.toJson(writer, value_.originalUserName)
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.name("groupId")
        stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }

}
