/*
 * Converts AuthScanRes to and from JSON through Moshi. Reading stores each field in a nullable
 * local and skips unknown keys. The object is built only after endObject, so both keys must be
 * present and non-null. Writing always emits both keys in the same order.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthScanResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthScanRes>() {
  /**
   * Positions here are the indices selectName returns: 0 for deiceInfo, 1 for newDevice, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deiceInfo", "newDevice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deiceInfo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "newDevice")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AuthScanRes").append(')') }

  override fun fromJson(reader: JsonReader): AuthScanRes {
    var deiceInfo: String? = null
    var newDevice: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails later, when the result is
        // built.
        0 -> deiceInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deiceInfo",
            "deiceInfo", reader)
        1 -> newDevice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newDevice",
            "newDevice", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return AuthScanRes(
        deiceInfo = deiceInfo ?: throw Util.missingProperty("deiceInfo", "deiceInfo", reader),
        newDevice = newDevice ?: throw Util.missingProperty("newDevice", "newDevice", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthScanRes?) {
      if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.beginObject()
    writer.name("deiceInfo")
    stringAdapter.toJson(writer, value_.deiceInfo)
    writer.name("newDevice")
    booleanAdapter.toJson(writer, value_.newDevice)
    writer.endObject()
  }
}
