/*
 * Converts GroupNameModify to and from a JSON object with the keys type, userId, teamId, groupId
 * and groupName, using three delegate adapters obtained once from Moshi. fromJson accepts keys in
 * any order, skips unknown keys, and fails on any explicit null or missing key. toJson always
 * writes all five keys in a fixed order.
 */
package com.renvitro.ime.data.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupNameModifyJsonAdapter constructor(
  moshi: Moshi
) : JsonAdapter<GroupNameModify>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering these names would
   * store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "userId", "teamId",
      "groupId", "groupName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  /**
   * Shared by userId, groupId and groupName; the name passed is only the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "teamId")

  override fun fromJson(reader: JsonReader): GroupNameModify {
    var type: Int? = null
    var userId: String? = null
    var teamId: Long? = null
    var groupId: String? = null
    var groupName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1, and its name and value are both skipped so the reader stays
      // aligned. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here instead of leaving the field unset.
        0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        2 -> teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId", reader)
        3 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
        4 -> groupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupName", "groupName", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read, so {"type":1} fails on userId.
    return GroupNameModify(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        groupName = groupName ?: throw Util.missingProperty("groupName", "groupName", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: GroupNameModify?) {
    // A null value throws, so nullable values need the adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("teamId")
    longAdapter.toJson(writer, value_.teamId)
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("groupName")
    stringAdapter.toJson(writer, value_.groupName)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GroupNameModify").append(')')
    }
}
