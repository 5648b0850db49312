/*
 * Converts PushGroupMsgRetractAll to and from a JSON object with the keys groupId, teamId and
 * userId. fromJson stores each known key in a nullable local and skips unknown keys. After the
 * closing brace it builds the object, and throws if groupId or userId is absent or null. teamId
 * may be missing or null. toJson writes the three keys in a fixed order.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PushGroupMsgRetractAllJsonAdapter(moshi: Moshi) :
    JsonAdapter<PushGroupMsgRetractAll>() {
  /**
   * selectName returns a key's position in this list, so the branches 0, 1 and 2 in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "teamId", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "teamId")

  /**
   * Capacity 44 is the exact length: 21 for the prefix, 22 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PushGroupMsgRetractAll").append(')') }

  public override fun fromJson(reader: JsonReader): PushGroupMsgRetractAll {
    var groupId: String? = null
    var teamId: Long? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            groupId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("groupId", "groupId",
                reader)
        }
        // An absent key and an explicit null both leave teamId null.
        1 -> teamId = nullableLongAdapter.fromJson(reader)
        2 -> {
            userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushGroupMsgRetractAll(
        groupId = groupId ?: throw missingProperty("groupId", "groupId", reader),
        teamId = teamId,
        userId = userId ?: throw missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushGroupMsgRetractAll?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("teamId")
    // When teamId is null, the writer's serializeNulls setting decides whether this key appears in
    // the output.
    nullableLongAdapter.toJson(writer, value_.teamId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
