/*
 * Reads and writes PushTeamApplyApproved as a JSON object with a numeric teamId and a string
 * userId. Names may arrive in any order, and unknown names are skipped. Both fields are required
 * and non-null, and any failure names the field and the reader's position. Output always lists
 * teamId first, then userId.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushTeamApplyApprovedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushTeamApplyApproved>() {
  private val options: JsonReader.Options = JsonReader.Options.of("teamId", "userId")

  /**
   * The primitive long type selects Moshi's long adapter, which throws if the number is not whole
   * or does not fit in a long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "teamId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PushTeamApplyApproved").append(')') }

  public override fun fromJson(reader: JsonReader): PushTeamApplyApproved {
    var teamId: Long? = null
    var userId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
            reader)
        // Example: {"userId":null} throws here as an unexpected null, while {} passes the loop and
        // then fails below as a missing property.
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushTeamApplyApproved(
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushTeamApplyApproved?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teamId")
    longAdapter.toJson(writer, value_.teamId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
