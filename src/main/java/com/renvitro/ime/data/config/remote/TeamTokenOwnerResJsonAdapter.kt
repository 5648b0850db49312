/*
 * Converts between TeamTokenOwnerRes and a JSON object whose one required field is the string
 * userId, using Moshi. fromJson walks the object's names, keeps the userId value, skips any other
 * name, and builds the result only after endObject. toJson writes that single field back. One
 * String adapter serves both directions; it is looked up once from the Moshi instance passed to
 * the constructor.
 */
package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamTokenOwnerResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeamTokenOwnerRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * 39 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 17 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TeamTokenOwnerRes").append(')') }

  public override fun fromJson(reader: JsonReader): TeamTokenOwnerRes {
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once. If userId appears twice, the later value
          // overwrites the earlier one.
          userId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userId", "userId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object closed without a userId entry, this throws rather than building an object with
    // a missing field.
    return TeamTokenOwnerRes(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamTokenOwnerRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
