/*
 * Converts OrderRes to and from JSON with Moshi. Reading walks the object's keys, matches each
 * against the options list and fills one nullable local per field. Once the object ends, every
 * field must have been set. Writing emits the four fields in a fixed order through the shared int
 * and string adapters.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderRes>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches 0
   * to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "desc",
      "orderNo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("OrderRes").append(')') }

  public override fun fromJson(reader: JsonReader): OrderRes {
    var amount: Int? = null
    var currency: String? = null
    var desc: String? = null
    var orderNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value. An explicit JSON null for any known key throws here
      // rather than at the missing-property check.
      when (reader.selectName(options)) {
        0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)

        1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)

        2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)

        3 -> orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo",
            "orderNo", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"amount":100,"currency":"CNY","desc":"x"} ends without orderNo, so the orderNo
    // check throws after endObject.
    return OrderRes(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        orderNo = orderNo ?: throw Util.missingProperty("orderNo", "orderNo", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderRes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("orderNo")
    stringAdapter.toJson(writer, value.orderNo)
    writer.endObject()
  }
}
