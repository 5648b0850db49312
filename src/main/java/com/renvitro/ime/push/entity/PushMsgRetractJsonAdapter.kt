/*
 * Converts a PushMsgRetract to and from a JSON object holding one required number, indexId, using
 * Moshi's reader and writer. Reading ignores every other name and fails if indexId is absent or
 * null. Writing always emits exactly that one field.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushMsgRetractJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushMsgRetract>() {
  /**
   * The position in this list is what selectName returns, so indexId maps to branch 0 and any
   * unmatched name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("indexId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "indexId")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PushMsgRetract").append(')') }

  public override fun fromJson(reader: JsonReader): PushMsgRetract {
    var indexId: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, naming indexId, rather than counting as an
        // absent field.
        0 -> indexId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexId",
            "indexId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushMsgRetract(
        indexId = indexId ?: throw Util.missingProperty("indexId", "indexId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushMsgRetract?) {
    if (value_ == null) {
      // Null values are rejected here, so a caller that must write null has to wrap this adapter
      // first.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("indexId")
    longAdapter.toJson(writer, value_.indexId)
    writer.endObject()
  }
}
