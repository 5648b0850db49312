/*
 * Converts ImportVaultFileReq to and from a JSON object with six keys. fromJson reads the keys in
 * any order into nullable locals and skips unknown keys. It then builds the request and throws if
 * any key is absent or holds null. toJson writes the same six keys in a fixed order and rejects a
 * null request. encryptFilePath never appears in the JSON, so a parsed request always has it null.
 */
package com.renvitro.ime.data.vault.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ImportVaultFileReqJsonAdapter(moshi: Moshi) : JsonAdapter<ImportVaultFileReq>() {
  /**
   * The position of each key here is the index selectName returns, from 0 for name to 5 for
   * sourceType. Reordering this list would send values to the wrong branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "size", "url", "digest",
      "storeType", "sourceType")

  /**
   * url and digest reuse this adapter, so all three string fields share one instance.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "size")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "storeType")

  @Volatile
  private var constructorRef: Constructor<ImportVaultFileReq>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ImportVaultFileReq").append(')')
  }

  override fun fromJson(reader: JsonReader): ImportVaultFileReq {
    reader.beginObject()
    var name: String? = null
    var size: Long? = null
    var url: String? = null
    var digest: String? = null
    var storeType: Int? = null
    var sourceType: Int? = null
    while (reader.hasNext()) {
      // Input such as {"size":5,"name":"a"} fills size before name, and a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> size = longAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        3 -> digest = stringAdapter.fromJson(reader) ?: throw unexpectedNull("digest", "digest",
            reader)
        4 -> storeType = intAdapter.fromJson(reader) ?: throw unexpectedNull("storeType",
            "storeType", reader)
        5 -> sourceType = intAdapter.fromJson(reader) ?: throw unexpectedNull("sourceType",
            "sourceType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the key and skipValue drops its whole value,
          // nested arrays or objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the closing brace, in field order, so with several keys
    // absent the error names the first of them (name before size). encryptFilePath keeps its
    // default null here.
    val result = ImportVaultFileReq(
    name = name ?: throw missingProperty("name", "name", reader),
    size = size ?: throw missingProperty("size", "size", reader),
    url = url ?: throw missingProperty("url", "url", reader),
    digest = digest ?: throw missingProperty("digest", "digest", reader),
    storeType = storeType ?: throw missingProperty("storeType", "storeType", reader),
    sourceType = sourceType ?: throw missingProperty("sourceType", "sourceType", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ImportVaultFileReq?) {
    if (value_ == null) {
      // Callers that may hold a null request must wrap this adapter with nullSafe, which writes
      // JSON null instead of reaching this throw.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order and match the names fromJson accepts, so the output
    // reads back to an equal request, except that encryptFilePath becomes null.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("digest")
    stringAdapter.toJson(writer, value_.digest)
    writer.name("storeType")
    intAdapter.toJson(writer, value_.storeType)
    writer.name("sourceType")
    intAdapter.toJson(writer, value_.sourceType)
    writer.endObject()
  }
}
