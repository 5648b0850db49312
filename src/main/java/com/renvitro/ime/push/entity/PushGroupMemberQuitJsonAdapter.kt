/*
 * Reads and writes a PushGroupMemberQuit as a JSON object with required groupId and userId
 * strings. While fromJson scans the object, it gathers both values in locals and skips unknown
 * keys. It constructs the entity only after endObject, so a missing key raises missingProperty and
 * a JSON null raises unexpectedNull. toJson emits the keys in a fixed order and refuses a null
 * value.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushGroupMemberQuitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushGroupMemberQuit>() {
  /**
   * A name's position in this list is the index selectName returns to the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PushGroupMemberQuit").append(')') }

  override fun fromJson(reader: JsonReader): PushGroupMemberQuit {
    var groupId: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"groupId":"g","x":1}, "x" yields -1 and is skipped. userId stays null, so
      // construction fails.
      when (reader.selectName(options)) {
        0 -> groupId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupId", "groupId", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "userId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushGroupMemberQuit(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushGroupMemberQuit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
