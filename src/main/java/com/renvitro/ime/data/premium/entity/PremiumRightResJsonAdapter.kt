/*
 * Reads and writes PremiumRightRes as a JSON object with Moshi. fromJson collects code, expiration
 * and name by their index in the options list and skips any other key together with its value. It
 * throws if one of the three is JSON null, or is still absent when the object ends. toJson writes
 * the same three keys in order and refuses a null value.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumRightResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremiumRightRes>() {
  /**
   * The order must match the branch indexes 0 to 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "expiration",
      "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiration")

  /**
   * The capacity 37 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("PremiumRightRes").append(')')
  }

  override fun fromJson(reader: JsonReader): PremiumRightRes {
    var code_: String? = null
    // expiration is held boxed so that null can mean the key never appeared; a primitive 0 could
    // not be told apart from a real zero.
    var expiration_: Long? = null
    var name_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> expiration_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiration", "expiration", reader)
        2 -> name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties are required and have no defaults, so unlike PremiumPriceJsonAdapter no
    // bitmask or reflected constructor is needed.
    return PremiumRightRes(
        code = code_ ?: throw Util.missingProperty("code", "code", reader),
        expiration = expiration_ ?: throw Util.missingProperty("expiration", "expiration", reader),
        name = name_ ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PremiumRightRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("expiration")
    longAdapter.toJson(writer, value_.expiration)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
