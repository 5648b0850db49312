/*
 * Converts AIChatEngineRes to and from JSON. fromJson walks the object once, matches each key
 * against a fixed options table and keeps each value in a nullable local. It builds the object
 * only after endObject, so keys may come in any order. toJson writes the eight keys in a fixed
 * order and uses "desc" for description, so its output reads back through fromJson unchanged.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AIChatEngineResJsonAdapter(moshi: Moshi) : JsonAdapter<AIChatEngineRes>() {
  /**
   * This order must match the when branches in fromJson: selectName returns 0 for "id" through 7
   * for "sort", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon", "desc",
      "free", "visible", "isDefault", "sort")

  /**
   * One adapter per value type is shared by every field of that type, so id and sort both go
   * through this one.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "free")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AIChatEngineRes").append(')') }

  override fun fromJson(reader: JsonReader): AIChatEngineRes {
    var id: Int? = null
    var name: String? = null
    var icon: String? = null
    var description: String? = null
    var free: Boolean? = null
    var visible: Boolean? = null
    var isDefault: Boolean? = null
    var sort: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once with unexpectedNull instead of being treated
        // as absent.
        0 -> id = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        2 -> icon = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("icon", "icon", reader)
        // This is the only field whose Kotlin name and JSON key differ, so the error reports both
        // description and desc.
        3 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "desc", reader)
        4 -> free = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("free", "free", reader)
        5 -> visible = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("visible", "visible", reader)
        6 -> isDefault = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isDefault", "isDefault", reader)
        7 -> sort = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sort", "sort", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is dropped together with its whole value, so extra fields, even nested
          // objects or arrays, do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and raises missingProperty here. If a key
    // repeats, the last value wins, because each branch overwrites its local.
    return AIChatEngineRes(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        description = description ?: throw Util.missingProperty("description", "desc", reader),
        free = free ?: throw Util.missingProperty("free", "free", reader),
        visible = visible ?: throw Util.missingProperty("visible", "visible", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
        sort = sort ?: throw Util.missingProperty("sort", "sort", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: AIChatEngineRes?) {
    // This adapter only writes non-null values, so a null value throws instead of writing JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.description)
    writer.name("free")
    booleanAdapter.toJson(writer, value_.free)
    writer.name("visible")
    booleanAdapter.toJson(writer, value_.visible)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.endObject()
  }
}
