/*
 * Converts an IMToken to and from a JSON object holding one string field, "token". fromJson
 * matches names against the options table and reads the value through a String adapter taken from
 * the supplied Moshi. It rejects a null or absent token. toJson writes that same single field and
 * refuses a null value.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IMTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IMToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  /**
   * The capacity 29 is the exact length of "GeneratedJsonAdapter(IMToken)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("IMToken").append(')') }

  override fun fromJson(reader: JsonReader): IMToken {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 for any other key, whose value
      // is then skipped.
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appears, token stays null and is reported as a missing property.
    return IMToken(
        token = if (token == null) {
          throw Util.missingProperty("token", "token", reader)
        } else {
          token
        }
    )
  }

  override fun toJson(writer: JsonWriter, value_: IMToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
