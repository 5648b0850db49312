/*
 * Converts WXPayRes to and from JSON. All five fields are required, non-null strings, and the JSON
 * name "package" is carried by the packageValue property. fromJson collects the values in any
 * order, skips unknown keys and then checks that each one was found. toJson writes all five in a
 * fixed order.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WXPayResJsonAdapter(moshi: Moshi) : JsonAdapter<WXPayRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prepayId", "package", "nonceStr",
      "timestamp", "sign")

  /**
   * One adapter serves all five fields, since every field is a String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prepayId")

  override fun toString(): String {
    return buildString(30) {
      append("GeneratedJsonAdapter(").append("WXPayRes").append(')') }
  }

  override fun fromJson(reader: JsonReader): WXPayRes {
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timestamp: String? = null
    var sign: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index returned comes from the order in options, so "package" maps to branch 1.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with a JSON null fails at once, and the error names both the
        // Kotlin property and the JSON key. If a key repeats, the later value replaces the earlier
        // one.
        0 -> prepayId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepayId",
            "prepayId", reader)
        1 -> packageValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageValue",
            "package", reader)
        2 -> nonceStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonceStr",
            "nonceStr", reader)
        3 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        4 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign",
            reader)
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null, and missingProperty reports it. For example, a
    // body without "sign" fails on the last argument.
    return WXPayRes(
        prepayId = prepayId ?: throw Util.missingProperty("prepayId", "prepayId", reader),
        packageValue = packageValue ?: throw Util.missingProperty("packageValue", "package", reader),
        nonceStr = nonceStr ?: throw Util.missingProperty("nonceStr", "nonceStr", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        sign = sign ?: throw Util.missingProperty("sign", "sign", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WXPayRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prepayId")
    stringAdapter.toJson(writer, value_.prepayId)
    // The packageValue property is written back under the JSON key "package", matching the read
    // side.
    writer.name("package")
    stringAdapter.toJson(writer, value_.packageValue)
    writer.name("nonceStr")
    stringAdapter.toJson(writer, value_.nonceStr)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("sign")
    stringAdapter.toJson(writer, value_.sign)
    writer.endObject()
  }
}
