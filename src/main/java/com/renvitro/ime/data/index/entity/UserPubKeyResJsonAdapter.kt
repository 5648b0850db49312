/*
 * Converts UserPubKeyRes to and from JSON, where pubKey and version are required and keyType may
 * be absent. While reading, fromJson records in a bitmask whether keyType appeared. If it did, the
 * data class constructor is called directly. Otherwise the defaults-aware constructor is looked up
 * by reflection, cached in constructorRef, and told through the mask to apply keyType's default.
 */
package com.renvitro.ime.data.index.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserPubKeyResJsonAdapter(moshi: Moshi) : JsonAdapter<UserPubKeyRes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pubKey", "version", "keyType")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "pubKey")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "version")

  /**
   * Unlike stringAdapter, this adapter accepts a JSON null and yields null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "keyType")

  /**
   * Caches the reflective lookup so that getDeclaredConstructor need not run on every parse;
   * Volatile makes the stored reference visible across threads, and two racing lookups find the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserPubKeyRes>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UserPubKeyRes").append(')') }

  override fun fromJson(reader: JsonReader): UserPubKeyRes {
    var pubKey: String? = null
    var version: Int? = null
    var keyType: String? = null
    // All bits start set, meaning every defaulted parameter is still unset; bit 2 belongs to
    // keyType, the third constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pubKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pubKey", "pubKey",
            reader)
        1 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        2 -> {
          keyType = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2 (value 4) marks keyType as given, even when its JSON value is null, so
          // the mask goes from -1 to 0xfffffffb, which is -5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equality holds only when the keyType key was present, so reflection is needed only for
    // inputs that lack that key.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserPubKeyRes(
          pubKey = pubKey ?: throw Util.missingProperty("pubKey", "pubKey", reader),
          version = version ?: throw Util.missingProperty("version", "version", reader),
          keyType = keyType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserPubKeyRes> =
          this.constructorRef ?:
          UserPubKeyRes::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is still -1 here and tells the constructor to substitute the default for keyType,
      // while the trailing null fills the marker parameter; missing required fields still throw.
      return localConstructor.newInstance(
          pubKey ?: throw Util.missingProperty("pubKey", "pubKey", reader),
          version ?: throw Util.missingProperty("version", "version", reader),
          keyType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserPubKeyRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pubKey")
    stringAdapter.toJson(writer, value_.pubKey)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    // keyType is always written, as JSON null when unset, so reading the output back clears bit 2
    // and takes the direct constructor path.
    writer.name("keyType")
    nullableStringAdapter.toJson(writer, value_.keyType)
    writer.endObject()
  }
}
