/*
 * Maps PushOuterContact to and from a JSON object with a string userId and two numbers, teamId and
 * targetTeamId. fromJson keeps each field in a nullable local while scanning names in any order.
 * It builds the object only after endObject, so a missing field is reported once the whole object
 * has been consumed. Both numeric fields share one long adapter, and toJson writes the three
 * fields in a fixed order.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushOuterContactJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushOuterContact>() {
  /**
   * Positions here match the when branches below: userId is 0, teamId is 1 and targetTeamId is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "teamId", "targetTeamId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "teamId")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PushOuterContact").append(')') }

  public override fun fromJson(reader: JsonReader): PushOuterContact {
    var userId: String? = null
    var teamId: Long? = null
    var targetTeamId: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        1 -> teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
            reader)
        2 -> targetTeamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetTeamId",
            "targetTeamId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so extra fields of any shape are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a name repeats in the input, the last value read wins, because each branch simply
    // overwrites its local.
    return PushOuterContact(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        targetTeamId = targetTeamId ?: throw Util.missingProperty("targetTeamId", "targetTeamId",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushOuterContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("teamId")
    longAdapter.toJson(writer, value_.teamId)
    writer.name("targetTeamId")
    longAdapter.toJson(writer, value_.targetTeamId)
    writer.endObject()
  }
}
