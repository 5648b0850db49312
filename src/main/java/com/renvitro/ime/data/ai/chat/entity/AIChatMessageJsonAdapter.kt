/*
 * Reads and writes AIChatMessage as a JSON object with the keys "role" and "content". fromJson
 * accepts the keys in any order and skips unknown ones. It builds the message only after the whole
 * object is read and throws if either key is absent or null. toJson writes role and then content.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AIChatMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AIChatMessage>() {
  /**
   * selectName yields 0 for role, 1 for content and -1 for anything else, and these indices drive
   * the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("role", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "role")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AIChatMessage").append(')') }

  override fun fromJson(reader: JsonReader): AIChatMessage {
    var role: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"role":null} fails here with unexpectedNull, while {} gets through the loop
        // and then fails with missingProperty for role.
        0 -> role = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("role", "role", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AIChatMessage(
        role = role ?: throw Util.missingProperty("role", "role", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: AIChatMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
