/*
 * Converts SystemMessageData.NormalRetract to and from a JSON object holding only the key id,
 * which goes through Moshi's primitive long adapter. Other keys are skipped while reading, and a
 * missing or null id throws instead of producing an object.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemMessageData_NormalRetractJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemMessageData.NormalRetract>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SystemMessageData.NormalRetract").append(')') }

  override fun fromJson(reader: JsonReader): SystemMessageData.NormalRetract {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 only for "id", the single entry in options, and a null value there
        // throws unexpectedNull.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SystemMessageData.NormalRetract(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  /**
   * Writes exactly {"id":<value>}; a null value is refused, so a caller must wrap this adapter to
   * write null.
   */
  override fun toJson(writer: JsonWriter, value_: SystemMessageData.NormalRetract?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
