/*
 * Moshi adapter for VerifyCode, which has one required String "code". fromJson skips unknown keys
 * and throws unexpectedNull on a JSON null or missingProperty when the key is absent. toJson
 * writes the one field and rejects a null VerifyCode.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyCode>() {

  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Capacity 32 equals the length of "GeneratedJsonAdapter(VerifyCode)": 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VerifyCode").append(')')
    }

  override fun fromJson(reader: JsonReader): VerifyCode {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "code" appears more than once, each read overwrites the last, so only the final value
        // is kept.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyCode(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
