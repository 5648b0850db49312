/*
 * Reads and writes PushGroupDissolved as a JSON object with a single groupId string key. Parsing
 * loops over the object's keys, reads groupId through a Moshi String adapter and skips every other
 * key together with its value. After endObject it throws if groupId never appeared.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushGroupDissolvedJsonAdapter(moshi: Moshi) : JsonAdapter<PushGroupDissolved>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PushGroupDissolved").append(')')
  }

  override fun fromJson(reader: JsonReader): PushGroupDissolved {
    var groupId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A groupId of JSON null throws here, and a repeated groupId key overwrites the earlier
        // value.
        0 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "groupId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushGroupDissolved(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushGroupDissolved?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }
}
