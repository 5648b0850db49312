/*
 * Converts IndexRes to and from JSON objects with the keys index, toKeyVer and createTime. Each
 * value is handled by an adapter taken from the supplied Moshi. Reading collects the fields in any
 * order into nullable locals and builds the object only after the closing brace, while writing
 * always emits all three keys.
 */
package com.renvitro.ime.data.index.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IndexResJsonAdapter(moshi: Moshi) : JsonAdapter<IndexRes>() {
  /**
   * Each name's position here is the number selectName returns, so the when branches 0, 1 and 2
   * depend on this order; for example, the key toKeyVer yields 1 and fills latestVersion.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("index", "toKeyVer", "createTime")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "indexText")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "latestVersion")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createTime")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("IndexRes").append(')') }

  override fun fromJson(reader: JsonReader): IndexRes {
    // These nullable locals record which keys were seen; a key repeated in the input simply
    // overwrites its earlier value.
    var indexText: String? = null
    var latestVersion: Int? = null
    var createTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, and the error names both
        // the Kotlin property and the JSON key.
        0 -> indexText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexText",
            "index", reader)
        1 -> latestVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestVersion",
            "toKeyVer", reader)
        2 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "createTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is discarded too, so the reader is left at the next name or at
          // the end of the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and is reported as missing, which is a
    // different error from the explicit-null one inside the loop.
    return IndexRes(
        indexText = indexText ?: throw Util.missingProperty("indexText", "index", reader),
        latestVersion = latestVersion ?: throw Util.missingProperty("latestVersion", "toKeyVer",
            reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IndexRes?) {
    if (value_ == null) {
      // Null is rejected rather than written as JSON null; callers who want a JSON null must go
      // through the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written with their JSON names rather than the Kotlin property names, in the same
    // order as options.
    writer.name("index")
    stringAdapter.toJson(writer, value_.indexText)
    writer.name("toKeyVer")
    intAdapter.toJson(writer, value_.latestVersion)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.endObject()
  }
}
