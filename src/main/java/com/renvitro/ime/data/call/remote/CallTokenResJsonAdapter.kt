/*
 * Reads and writes CallTokenRes as a JSON object whose only property is "token". On read, unknown
 * keys are skipped, and the token must be present and non-null.
 */
package com.renvitro.ime.data.call.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CallTokenResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CallTokenRes>() {
  /**
   * selectName returns the index of a name in this list, so 0 means "token", and -1 means any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "token",
  )

  override fun fromJson(reader: JsonReader): CallTokenRes? {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "token",
          "token",
          reader,
        )
        -1 -> {
          // Unknown keys are skipped together with their values, so extra server fields do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without "token", such as {}, fails here with a missing-property error, while an
    // explicit null fails earlier.
    return CallTokenRes(
      token = token ?: throw Util.missingProperty("token", "token", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: CallTokenRes?) {
    if (value == null) {
      // This adapter never writes a null value; the message points to nullSafe() for that case.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("CallTokenRes").append(')')
  }
}
