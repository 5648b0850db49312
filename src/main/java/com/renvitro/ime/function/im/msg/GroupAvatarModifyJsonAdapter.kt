/*
 * Converts JSON objects to and from GroupAvatarModify, with one string adapter for userId and
 * groupId and one long adapter for teamId. fromJson accepts the three names in any order and skips
 * any other name together with its value. All three fields are required: an explicit JSON null
 * throws at once, and an absent name throws after the object is closed. toJson always writes
 * userId, teamId and groupId in that order.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupAvatarModifyJsonAdapter(moshi: Moshi) : JsonAdapter<GroupAvatarModify>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "teamId", "groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "teamId")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GroupAvatarModify").append(')') }

  override fun fromJson(reader: JsonReader): GroupAvatarModify {
    var userId: String? = null
    // Kept as a nullable Long so that an absent teamId can be told apart from a teamId of 0.
    var teamId: Long? = null
    var groupId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        1 -> {
          teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
              reader)
        }
        2 -> {
          groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
              "groupId", reader)
        }
      }
    }
    reader.endObject()
    // No field has a default, so the normal constructor is always used, and the first missing
    // field in argument order is the one reported.
    return GroupAvatarModify(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroupAvatarModify?) {
    // A null value is rejected here; the nullSafe wrapper handles writing null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("teamId")
    longAdapter.toJson(writer, value_.teamId)
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }
}
