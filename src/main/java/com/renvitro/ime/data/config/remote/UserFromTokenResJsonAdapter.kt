/*
 * Converts between UserFromTokenRes and a JSON object whose only required field is the string id,
 * using Moshi. fromJson records id, skips every other name, and builds the result after endObject.
 * toJson writes just that field, and callers that need to write a null value must wrap the adapter
 * with nullSafe().
 */
package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserFromTokenResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserFromTokenRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 38 is the exact length: 21 for the prefix, 16 for UserFromTokenRes and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserFromTokenRes").append(')') }

  public override fun fromJson(reader: JsonReader): UserFromTokenRes {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id throws here, and a later duplicate id replaces the earlier one.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without an id throws instead of returning a partial result.
    return UserFromTokenRes(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserFromTokenRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
