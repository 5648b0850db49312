/*
 * Maps VaultFile to and from JSON with Moshi, reading keys in any order and rejecting explicit
 * JSON nulls. fromJson tracks which defaulted properties were present in a bit mask, then picks a
 * construction path. If all eight are present, it calls the primary constructor directly.
 * Otherwise it calls the Kotlin defaults constructor reflectively, which fills in the missing
 * values. toJson always writes all nine keys.
 */
package com.renvitro.ime.data.vault.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class VaultFileJsonAdapter(moshi: Moshi) : JsonAdapter<VaultFile>() {
  /**
   * The index of each name here is the branch number in fromJson, so the order must match the when
   * cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "pid", "size",
      "createTime", "storeType", "url", "fileCount", "dirType")

  /**
   * Shared by name and url; the trailing string is only the property name used in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by id, pid, size and createTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  /**
   * Shared by storeType, fileCount and dirType.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "storeType")

  @Volatile
  private var constructorRef: Constructor<VaultFile>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("VaultFile").append(')')
  }

  /**
   * The initial local values are placeholders; only properties whose mask bit was cleared carry
   * values read from JSON.
   */
  override fun fromJson(reader: JsonReader): VaultFile {
    var name: String? = null
    var id: Long? = 0L
    var pid: Long? = 0L
    var size: Long? = 0L
    var createTime: Long? = 0L
    var storeType: Int? = 0
    var url: String? = null
    var fileCount: Int? = 0
    var dirType: Int? = 0
    // All bits start set. Bit 0 stands for name, which has no default and is never cleared; bits 1
    // to 8 stand for id through dirType.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their values, so extra server fields don't fail
          // parsing.
          reader.skipValue()
        }
        // An explicit JSON null for any property throws, even for properties that have defaults.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          pid = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
              "createTime", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          storeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeType",
              "storeType", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          fileCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileCount",
              "fileCount", reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          dirType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dirType", "dirType",
              reader)
          mask0 = mask0 and 256.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffe01 means bits 1 to 8 are all cleared. For example, JSON with only name and id gives
    // mask0 = -1 and ~2 = 0xfffffffd, which takes the reflective branch.
    if (mask0 == 0xfffffe01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return VaultFile(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          id = id!!,
          pid = pid!!,
          size = size!!,
          createTime = createTime!!,
          storeType = storeType!!,
          url = url as String,
          fileCount = fileCount!!,
          dirType = dirType!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("Deprecation")
      val localConstructor = this.constructorRef ?:
          VaultFile::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits in mask0 tell the constructor to use the defaults, so a missing url becomes
      // "" rather than the null passed here; a missing name throws first.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          id,
          pid,
          size,
          createTime,
          storeType,
          url,
          fileCount,
          dirType,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null; wrap the adapter in nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: VaultFile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("pid")
    longAdapter.toJson(writer, value_.pid)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("storeType")
    intAdapter.toJson(writer, value_.storeType)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("fileCount")
    intAdapter.toJson(writer, value_.fileCount)
    writer.name("dirType")
    intAdapter.toJson(writer, value_.dirType)
    writer.endObject()
  }
}
