/*
 * Maps PushGroupMemberJoined to and from a JSON object holding a groupId string and a userIds
 * array of strings. The list adapter is requested from Moshi with a parameterized List<String>
 * type, so Moshi's own collection handling decodes the elements. Parsing accepts keys in any
 * order, skips unknown ones and needs both known keys before it builds the object. Writing emits
 * groupId first, then userIds.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PushGroupMemberJoinedJsonAdapter(moshi: Moshi) : JsonAdapter<PushGroupMemberJoined>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "userIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  /**
   * Built from List and String type tokens because a plain class token cannot carry the element
   * type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "userIds")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PushGroupMemberJoined").append(')')
  }

  override fun fromJson(reader: JsonReader): PushGroupMemberJoined {
    var groupId: String? = null
    var userIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "groupId", reader)
        // An empty array is accepted as an empty list; only a JSON null or a missing key fails.
        1 -> userIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userIds",
            "userIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushGroupMemberJoined(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        userIds = userIds ?: throw Util.missingProperty("userIds", "userIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushGroupMemberJoined?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("userIds")
    listOfStringAdapter.toJson(writer, value_.userIds)
    writer.endObject()
  }
}
