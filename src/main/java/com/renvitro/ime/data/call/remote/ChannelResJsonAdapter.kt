/*
 * Reads and writes ChannelRes as a JSON object with "channelName" and "token". Both are required
 * and non-null, unknown keys are skipped, and keys may come in any order.
 */
package com.renvitro.ime.data.call.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChannelRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelName", "token")

  /**
   * One String adapter is used for both fields, since both are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "channelName",
  )

  override fun fromJson(reader: JsonReader): ChannelRes? {
    var channelName: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "channelName" and index 1 is "token", following the order given to Options.of.
      when (reader.selectName(options)) {
        0 -> channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "channelName",
          "channelName",
          reader,
        )
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "token",
          "token",
          reader,
        )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field is checked only after the whole object is read, so a missing key fails here,
    // while an explicit null fails as soon as it is read.
    return ChannelRes(
      channelName = channelName ?: throw Util.missingProperty("channelName", "channelName", reader),
      token = token ?: throw Util.missingProperty("token", "token", reader),
    )
  }

  /**
   * Keys are always written as channelName and then token, with no handling for null objects.
   */
  override fun toJson(writer: JsonWriter, value: ChannelRes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelName")
    stringAdapter.toJson(writer, value.channelName)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ChannelRes").append(')')
  }
}
