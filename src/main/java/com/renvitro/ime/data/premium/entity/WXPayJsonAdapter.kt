/*
 * Converts WXPay to and from a JSON object whose five keys must all be present as non-null
 * strings. fromJson accepts the keys in any order by matching each one against the options table
 * by index, and it skips unknown keys. It builds the object only after endObject, so a missing key
 * is reported with the reader's path. toJson writes the keys in a fixed order, uses the wire name
 * "package" for packageValue, and rejects a null value.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WXPayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WXPay>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering these
   * strings without reordering the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prepayId", "package", "nonceStr",
      "timestamp", "sign")

  /**
   * This single String adapter is shared by all five fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prepayId")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("WXPay").append(')') }

  override fun fromJson(reader: JsonReader): WXPay {
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timestamp: String? = null
    var sign: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> prepayId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepayId",
            "prepayId", reader)
        1 -> packageValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "packageValue", "package", reader)
        2 -> nonceStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonceStr",
            "nonceStr", reader)
        3 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        4 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is still null here was absent from the object. For example, {"prepayId":"a"}
    // fails on packageValue, which is reported under its JSON name "package".
    return WXPay(
        prepayId = prepayId ?: throw Util.missingProperty("prepayId", "prepayId", reader),
        packageValue = packageValue ?: throw Util.missingProperty("packageValue", "package",
            reader),
        nonceStr = nonceStr ?: throw Util.missingProperty("nonceStr", "nonceStr", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        sign = sign ?: throw Util.missingProperty("sign", "sign", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WXPay?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("prepayId")
      stringAdapter.toJson(writer, value.prepayId)
      writer.name("package")
      stringAdapter.toJson(writer, value.packageValue)
      writer.name("nonceStr")
      stringAdapter.toJson(writer, value.nonceStr)
      writer.name("timestamp")
      stringAdapter.toJson(writer, value.timestamp)
      writer.name("sign")
      stringAdapter.toJson(writer, value.sign)
      writer.endObject()
  }
}
