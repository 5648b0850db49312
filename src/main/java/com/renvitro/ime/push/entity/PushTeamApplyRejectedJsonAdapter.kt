/*
 * Converts PushTeamApplyRejected to and from a JSON object whose only required field is the number
 * teamId. fromJson walks the object's names, keeps teamId and discards all others. It throws if
 * teamId is absent or null. toJson writes a single teamId entry.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushTeamApplyRejectedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushTeamApplyRejected>() {
  private val options: JsonReader.Options = JsonReader.Options.of("teamId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "teamId")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PushTeamApplyRejected").append(')') }

  public override fun fromJson(reader: JsonReader): PushTeamApplyRejected {
    var teamId: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue because selectName does not consume a name it
          // fails to match.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"teamId":7,"extra":1} yields PushTeamApplyRejected(teamId = 7).
    return PushTeamApplyRejected(
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushTeamApplyRejected?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teamId")
    longAdapter.toJson(writer, value_.teamId)
    writer.endObject()
  }
}
