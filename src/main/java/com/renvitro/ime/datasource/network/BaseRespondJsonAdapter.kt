/*
 * Converts BaseRespond to and from JSON for one concrete payload type. Reading collects the four
 * fields by name and records in a bit mask which defaulted fields were present. It then calls the
 * primary constructor directly when all of them were read. Otherwise it uses the defaults
 * constructor, so that Kotlin fills in msg and timestamp. Writing emits all four fields in a fixed
 * order.
 */
package com.renvitro.ime.datasource.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class BaseRespondJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<BaseRespond<T>>() {
  init {
    // The single type argument is the payload type that the data adapter is built for.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting " + 1 + " type for generic type variables [" + "T" + "], but received " + types.size
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data",
      "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  private val nullableTNullableAnyAdapter: JsonAdapter<T> =
      moshi.adapter<T>(types[0], emptySet(), "data")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  @Volatile
  private var constructorRef: Constructor<BaseRespond<T>>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BaseRespond").append(')')
    }

  override fun fromJson(reader: JsonReader): BaseRespond<T>? {
    var code: Int? = null
    var msg: String? = null
    var data: T? = null
    var timestamp: Long? = 0L
    // Starts with every bit set; clearing the value 2 marks msg as read and clearing the value 8
    // marks timestamp as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for code, msg or timestamp fails at once; a code that is absent
          // fails only at construction.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          // Data may be null and is taken as is, unlike the other fields.
          data = nullableTNullableAnyAdapter.fromJson(reader)
        }
        3 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and (8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with the bits 2 and 8 cleared is -11, meaning msg and timestamp were both present, so no
    // defaults are needed.
    if (mask0 == -11) {
      @Suppress("UNCHECKED_CAST")
      return BaseRespond<T>(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg!!,
        data = data as T,
        timestamp = timestamp!!
      )
    }

    // Defaults path: this constructor takes the four fields, the mask and a marker, and applies
    // the default to each field whose bit is still set. With msg missing, the mask is -9 and msg
    // becomes empty. The looked-up constructor is cached in the volatile field, so later calls
    // skip the reflection lookup.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<BaseRespond<T>> = this.constructorRef ?:
        (BaseRespond::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Any::class.java, Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<BaseRespond<T>>).also {
      this.constructorRef = it }
    return localConstructor.newInstance(
      code ?: throw Util.missingProperty("code", "code", reader),
      msg,
      data,
      timestamp,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: BaseRespond<T>?) {
    // A null response cannot be written here; callers must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
