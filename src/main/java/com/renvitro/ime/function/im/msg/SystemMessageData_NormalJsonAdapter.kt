/*
 * Converts SystemMessageData.Normal to and from a JSON object with the keys content, id and title.
 * fromJson reads each key into a nullable local and skips unknown keys. It then builds the object,
 * throwing if any key was missing or null. toJson writes the three keys in a fixed order. One
 * String adapter from the Moshi instance serves both content and title.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemMessageData_NormalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemMessageData.Normal>() {
  /**
   * selectName returns an index into this list, so the order must match the when branches in
   * fromJson: content 0, id 1, title 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "id", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SystemMessageData.Normal").append(')') }

  override fun fromJson(reader: JsonReader): SystemMessageData.Normal {
    var content: String? = null
    var id: Long? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the JSON leaves its local null, so missingProperty throws here; for
    // example {"id":1,"title":"t"} fails on content.
    return SystemMessageData.Normal(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemMessageData.Normal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
