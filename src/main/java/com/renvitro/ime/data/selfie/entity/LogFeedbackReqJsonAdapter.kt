/*
 * Reads and writes LogFeedbackReq as a JSON object with the keys "id" and "logFiles". It uses a
 * Long adapter and a List<String> adapter taken from the supplied Moshi. fromJson stores each
 * matched field in a nullable local, so the keys may arrive in any order and a repeated key keeps
 * its last value. After endObject, both fields must have been seen. toJson writes id first, then
 * logFiles.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogFeedbackReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogFeedbackReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "logFiles")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  /**
   * The parameterized type keeps the String element type, so Moshi returns an adapter for a list
   * of strings rather than a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "logFiles")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LogFeedbackReq").append(')') }

  override fun fromJson(reader: JsonReader): LogFeedbackReq {
    var id: Long? = null
    var logFiles: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, separately from the missing-key checks after the
        // loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> logFiles = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("logFiles", "logFiles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogFeedbackReq(
        id = if (id == null) {
          throw Util.missingProperty("id", "id", reader)
        } else {
          id
        },
        logFiles = if (logFiles == null) {
          throw Util.missingProperty("logFiles", "logFiles", reader)
        } else {
          logFiles
        }
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogFeedbackReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("logFiles")
    listOfStringAdapter.toJson(writer, value_.logFiles)
    writer.endObject()
  }
}
