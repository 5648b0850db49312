/*
 * Converts CastleConnection to and from JSON with Moshi, mapping the four fields by name. Reading
 * gathers values into locals before building the object, so key order in the input doesn't matter.
 */
package com.renvitro.ime.data.castle.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CastleConnectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CastleConnection>() {
  /**
   * selectName returns indexes in this order: 0 ssid, 1 password, 2 status, 3 message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "password", "status",
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ssid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CastleConnection").append(')')
  }

  public override fun fromJson(reader: JsonReader): CastleConnection {
    var ssid: String? = null
    var password: String? = null
    // Nullable here so that a missing key can be told apart from a status of zero.
    var status: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ssid = nullableStringAdapter.fromJson(reader)
        1 -> password = nullableStringAdapter.fromJson(reader)
        // A status value that reads as null fails here instead of defaulting.
        2 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        3 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too keeps the reader on the next key, so an unknown key's whole
          // value, even a nested object, is ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only status is required: an absent ssid, password or message stays null, but a missing
    // status throws.
    return CastleConnection(
        ssid = ssid,
        password = password,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CastleConnection?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in a fixed order whatever order they were read in.
    writer.beginObject()
    writer.name("ssid")
    nullableStringAdapter.toJson(writer, value_.ssid)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
