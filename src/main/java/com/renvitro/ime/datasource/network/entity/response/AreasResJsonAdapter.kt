/*
 * Converts AreasRes to and from JSON objects with Moshi, with a Boolean end flag in place of pcode
 * and id. A key that is absent leaves its bit set in mask0. Any absent key sends construction
 * through the reflected default-argument constructor, so the declared defaults apply; no key is
 * required.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AreasResJsonAdapter(moshi: Moshi) : JsonAdapter<AreasRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "end")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "end")

    @Volatile
    private var constructorRef: Constructor<AreasRes>? = null

    /**
     * The capacity 30 fits "GeneratedJsonAdapter(AreasRes)" exactly.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AreasRes").append(')')
    }


    override fun fromJson(reader: JsonReader): AreasRes {
        // end starts non-null so the reflected constructor's primitive boolean parameter never
        // receives null. When the key is missing, bit 2 stays set and the constructor uses the
        // declared default true instead of this false.
        var end: Boolean? = false
        reader.beginObject()
        // Bits 0, 1 and 2 track code, name and end; an empty object {} leaves mask0 at -1 and
        // yields all three defaults.
        var mask0 = -1
        var code: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    end = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":"11","name":"A","end":false} clears all three bits, giving
        // 0xfffffff8, and uses the plain constructor.
        if (mask0 == 0xfffffff8.toInt()) {
            return AreasRes(
                    code = code!!,
                    name = name!!,
                    end = end!!
                    )
        } else {
            // javaPrimitiveType matches the constructor's primitive boolean parameter; the
            // trailing Int and marker are the default-argument mask and placeholder.
            val localConstructor = constructorRef ?:
            AreasRes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                    code,
                    name,
                    end,
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AreasRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three properties are written in key order, whether or not they hold defaults.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("end")
        booleanAdapter.toJson(writer, value_.end)
        writer.endObject()
    }
}
