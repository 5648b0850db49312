/*
 * Converts between JSON objects and PaidPlanRes by hand with Moshi, reading the keys code, desc,
 * name and endTime and writing all four back. fromJson collects each field into a local, tracks in
 * a bitmask whether desc was present, then builds the object through the normal constructor or a
 * cached reflective one. code, name and endTime are required, while desc may be left out.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
class PaidPlanResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaidPlanRes>() {
    /**
     * Key order fixes what selectName returns: 0 code, 1 desc, 2 name, 3 endTime, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "name", "endTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "endTime")

    @Volatile
    private var constructorRef: Constructor<PaidPlanRes>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PaidPlanRes").append(')')
    }

    override fun fromJson(reader: JsonReader): PaidPlanRes {
      var code: String? = null
      var desc: String? = null
      var name: String? = null
      var endTime: Long? = null
      // All bits start set. Only bit 1 is used, and it is cleared once desc has been read; the
      // other fields have no bit.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A key that is present with a JSON null throws unexpectedNull here. A key that is
          // absent is only caught after the loop, by missingProperty.
          0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          1 -> {
            desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
            mask0 = mask0 and (1 shl 1).inv()
          }
          2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          3 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // If desc was read, the mask is -1 and ~2 = 0xfffffffd, so the plain constructor is used.
      // The cast holds because bit 1 is cleared only after desc got a non-null value.
      if (mask0 == 0xfffffffd.toInt()) {
        return PaidPlanRes(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            desc = desc as String,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader)
        )
      } else {
        // Here desc was absent and the mask is still -1. The constructor takes the three strings,
        // a primitive long, an Int mask and a marker, and is called with the mask and a null
        // marker so the class supplies desc itself.
        val constructorRef = this.constructorRef ?:
            PaidPlanRes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructorRef.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            desc,
            name ?: throw Util.missingProperty("name", "name", reader),
            endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            mask0,
            null
        )
      }
    }

    /**
     * A null value is rejected and not written as JSON null. Every field is written in a fixed
     * order: code, desc, name, endTime.
     */
    override fun toJson(writer: JsonWriter, value_: PaidPlanRes?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("code")
      stringAdapter.toJson(writer, value_.code)
      writer.name("desc")
      stringAdapter.toJson(writer, value_.desc)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("endTime")
      longAdapter.toJson(writer, value_.endTime)
      writer.endObject()
    }
}
