/*
 * Converts OrderStateRes to and from JSON with Moshi. Reading takes only the state key and skips
 * all others, and writing emits a single-field object.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderStateResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderStateRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "state")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OrderStateRes").append(')') }

  public override fun fromJson(reader: JsonReader): OrderStateRes {
    var state: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any integer is accepted here, including values outside 0 to 6, because the OrderState
      // limit is not checked at runtime.
      when (reader.selectName(options)) {
        0 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code":0} has no state key, so this throws, while {"state":null} has already
    // thrown inside the loop.
    return OrderStateRes(
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderStateRes?) {
    // Null is rejected here, so callers that need a nullable value must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    intAdapter.toJson(writer, value.state)
    writer.endObject()
  }
}
