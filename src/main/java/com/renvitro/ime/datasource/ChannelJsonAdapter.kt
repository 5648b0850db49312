package com.renvitro.ime.datasource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE BELOW. DO NOT EDIT.
 */
class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "action",
      "sn",
      "channel",
      "uid",
      "token",
      "invitorId",
      "rawValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rawValue")

  override fun fromJson(reader: JsonReader): Channel {
    var action: String? = null
    var sn: String? = null
    var channel: String? = null
    var uid: String? = null
    var token: String? = null
    var invitorId: String? = null
    var invitorIdSet = false
    var rawValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = nullableStringAdapter.fromJson(reader)
        1 -> sn = nullableStringAdapter.fromJson(reader)
        2 -> channel = nullableStringAdapter.fromJson(reader)
        3 -> uid = nullableStringAdapter.fromJson(reader)
        4 -> token = nullableStringAdapter.fromJson(reader)
        5 -> {
          invitorId = nullableStringAdapter.fromJson(reader)
          invitorIdSet = true
        }
        6 -> rawValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawValue",
            "rawValue", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Channel(
        action = action,
        sn = sn,
        channel = channel,
        uid = uid,
        token = token
    ).apply {
      if (invitorIdSet) {
        this.invitorId = invitorId
      }
      this.rawValue = rawValue ?: this.rawValue
    }
  }

  override fun toJson(writer: JsonWriter, value_: Channel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("sn")
    nullableStringAdapter.toJson(writer, value_.sn)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("invitorId")
    nullableStringAdapter.toJson(writer, value_.invitorId)
    writer.name("rawValue")
    stringAdapter.toJson(writer, value_.rawValue)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Channel").append(')')
  }
}
