/*
 * Reads and writes ChannelRes as a JSON object of code, id and name with Moshi, following the same
 * pattern as AppConfigJsonAdapter. fromJson gathers values by option index into nullable locals
 * and rejects nulls and missing keys with JsonDataException. toJson writes the three names in
 * table order.
 */
package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelResJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Capacity 32 equals the length of GeneratedJsonAdapter(ChannelRes): 21 plus 10 plus 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChannelRes").append(')')
   }

  override fun fromJson(reader: JsonReader): ChannelRes {
    var code: String? = null
    var id: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"code":"a","id":7,"name":"b","x":1} the indices come out 0, 1, 2 and -1, so x is
      // skipped and ChannelRes(a, 7, b) is returned.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without id ends the loop with id still null and fails here.
    return ChannelRes(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChannelRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
