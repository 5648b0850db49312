/*
 * Reads and writes RightsRes as a JSON object with code, expiration and name, using Moshi.
 * fromJson gathers each known value into a local nullable and skips unknown keys. It builds the
 * result only when all three values were present and non-null. Expiration goes through a Long
 * adapter, and the other two share one String adapter. toJson refuses a null value and writes the
 * three keys in a fixed order.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RightsResJsonAdapter(moshi: Moshi) : JsonAdapter<RightsRes>() {
  /**
   * Positions 0 to 2 must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "expiration", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expiration")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RightsRes").append(')')
    }

  public override fun fromJson(reader: JsonReader): RightsRes {
    var code: String? = null
    var expiration: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // A JSON null expiration throws here, and a non-numeric value fails inside the Long
        // adapter.
        1 -> expiration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiration",
            "expiration", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after the whole object has been consumed; e.g.
    // {"code":"x","name":"n"} throws for expiration.
    return RightsRes(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        expiration = expiration ?: throw Util.missingProperty("expiration", "expiration", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RightsRes?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("expiration")
    longAdapter.toJson(writer, value.expiration)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
