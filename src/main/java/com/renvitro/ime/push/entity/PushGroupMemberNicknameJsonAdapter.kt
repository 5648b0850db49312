/*
 * Converts a PushGroupMemberNickname to and from a JSON object with three required string fields.
 * fromJson walks the object once. It matches each name against options by index, reads every value
 * through the one shared string adapter, and builds the entity only after the object closes, so
 * all three keys must have appeared. toJson writes the same three names in a fixed order. A null
 * value fails in both directions instead of being passed through.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushGroupMemberNicknameJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushGroupMemberNickname>() {
  /**
   * The position of each name here is the index selectName returns: 0 groupId, 1 userId, 2
   * nickname. The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "userId", "nickname")

  /**
   * This one string adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PushGroupMemberNickname").append(')') }

  override fun fromJson(reader: JsonReader): PushGroupMemberNickname {
    var groupId: String? = null
    var userId: String? = null
    var nickname: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. For example, an extra "avatar" key goes
      // to the skip branch.
      when (reader.selectName(options)) {
        // A key present with a JSON null fails right away through unexpectedNull. An absent key
        // fails only later, at construction.
        0 -> groupId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupId", "groupId", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "userId", reader)
        2 -> nickname = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nickname", "nickname", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are still null here and raise missingProperty. A duplicated key
    // keeps its last value.
    return PushGroupMemberNickname(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader)
    )
  }

  /**
   * Throws before writing anything if value_ is null.
   */
  override fun toJson(writer: JsonWriter, value_: PushGroupMemberNickname?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.endObject()
  }
}
