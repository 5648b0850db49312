/*
 * Reads and writes UserLinkRes through Moshi, matching the one name link and passing its value to
 * a string adapter. Unknown names are skipped, and a null or absent link fails the read.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLinkResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserLinkRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  /**
   * Capacity 33 equals the length of the built text: 21 for the prefix with its parenthesis, 11
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserLinkRes").append(')') }

  override fun fromJson(reader: JsonReader): UserLinkRes {
    reader.beginObject()
    var link: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Rejects an explicit null so the non-null field never receives one; absence is checked
        // separately at construction.
        0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserLinkRes(
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserLinkRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
