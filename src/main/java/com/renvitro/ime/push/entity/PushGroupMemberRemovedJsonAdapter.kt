/*
 * Converts a PushGroupMemberRemoved to and from a JSON object holding a required groupId string
 * and a required userIds string array. fromJson reads groupId through the string adapter and
 * userIds through a List<String> adapter from Moshi. It skips unknown keys and builds the entity
 * only after the object closes. toJson writes both keys in a fixed order and rejects a null value.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PushGroupMemberRemovedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushGroupMemberRemoved>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "userIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  /**
   * Types.newParameterizedType describes List<String>, so Moshi supplies a list adapter whose
   * elements are strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "userIds")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PushGroupMemberRemoved").append(')') }

  override fun fromJson(reader: JsonReader): PushGroupMemberRemoved {
    var groupId: String? = null
    var userIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> groupId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupId", "groupId", reader)
        // A JSON null here fails immediately. An empty array [] is accepted and yields an empty
        // list.
        1 -> userIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userIds", "userIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared raises missingProperty here.
    return PushGroupMemberRemoved(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        userIds = userIds ?: throw Util.missingProperty("userIds", "userIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushGroupMemberRemoved?) {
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
