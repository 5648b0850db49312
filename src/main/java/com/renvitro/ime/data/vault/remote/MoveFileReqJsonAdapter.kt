/*
 * Converts MoveFileReq to and from a JSON object with destId and srcIds. fromJson collects the two
 * keys in any order, skips unknown keys, and throws when either is absent or null. toJson writes
 * destId and then srcIds, and it throws on a null request.
 */
package com.renvitro.ime.data.vault.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoveFileReqJsonAdapter(moshi: Moshi) : JsonAdapter<MoveFileReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("destId", "srcIds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "destId")

  /**
   * The element type is boxed Long because a List holds objects, so a JSON array [3,4] becomes a
   * list of 3L and 4L.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "srcIds")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MoveFileReq").append(')')
  }

  override fun fromJson(reader: JsonReader): MoveFileReq {
    reader.beginObject()
    var destId: Long? = null
    var srcIds: List<Long>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> destId = longAdapter.fromJson(reader) ?: throw unexpectedNull("destId", "destId",
            reader)
        // An empty array is accepted and yields an empty list. Only a null value fails here.
        1 -> srcIds = listOfLongAdapter.fromJson(reader) ?: throw unexpectedNull("srcIds",
            "srcIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned, even when an unknown
          // key holds a nested object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // destId is checked before srcIds, so when both are absent the error names destId.
    val result = MoveFileReq(
    destId = destId ?: throw missingProperty("destId", "destId", reader),
    srcIds = srcIds ?: throw missingProperty("srcIds", "srcIds", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MoveFileReq?) {
    // Wrap the adapter with nullSafe where a null request must serialize as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("destId")
    longAdapter.toJson(writer, value_.destId)
    writer.name("srcIds")
    listOfLongAdapter.toJson(writer, value_.srcIds)
    writer.endObject()
  }
}
