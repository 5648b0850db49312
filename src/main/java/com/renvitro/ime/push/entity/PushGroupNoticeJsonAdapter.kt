/*
 * Converts PushGroupNotice to and from a JSON object whose only recognized key is groupId.
 * fromJson skips every other key and throws if groupId is null or never appears. toJson writes
 * exactly that one key.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PushGroupNoticeJsonAdapter(moshi: Moshi) : JsonAdapter<PushGroupNotice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  /**
   * Capacity 37 is 21 prefix characters, 15 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PushGroupNotice").append(')') }

  public override fun fromJson(reader: JsonReader): PushGroupNotice {
    var groupId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If groupId repeats, each occurrence is read and the last one wins.
            groupId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("groupId", "groupId",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with groupId still null and throws missingProperty.
    return PushGroupNotice(
        groupId = groupId ?: throw missingProperty("groupId", "groupId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushGroupNotice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }
}
