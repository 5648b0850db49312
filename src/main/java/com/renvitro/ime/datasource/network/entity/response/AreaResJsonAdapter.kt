/*
 * Converts AreaRes to and from JSON objects with Moshi. fromJson reads the keys in any order and
 * skips unknown ones. It records in mask0 which of the three defaulted string fields appeared. It
 * then builds the object through the primary constructor, or through Kotlin's default-argument
 * constructor, which is looked up by reflection and cached. toJson writes all four fields in a
 * fixed order.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AreaResJsonAdapter(moshi: Moshi) : JsonAdapter<AreaRes>() {
    /**
     * selectName returns the index of the matched key in this list, so the when branches 0 to 3
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "pcode", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This is looked up on first need; concurrent first calls may each look it up, but they store
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AreaRes>? = null

    /**
     * The capacity 29 is the exact length of "GeneratedJsonAdapter(AreaRes)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AreaRes").append(')')
    }


    override fun fromJson(reader: JsonReader): AreaRes {
        var code: String? = null
        var name: String? = null
        var pcode: String? = null
        var id: Long? = null
        // mask0 starts with every bit set; bits 0, 1 and 2 are cleared when code, name and pcode
        // are read. id has no default, so it has no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier value.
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
                    pcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pcode",
                            "pcode", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits were cleared, so every defaulted field was present.
        if (mask0 == 0xfffffff8.toInt()) {
            return AreaRes(
                    code = code!!,
                    name = name!!,
                    pcode = pcode!!,
                    id = id ?: throw Util.missingProperty("id", "id", reader)
                    )
        } else {
            // For example, {"code":"11","id":5} leaves mask0 at 0xfffffffe. Bits 1 and 2 stay set,
            // so this constructor gives name and pcode their declared defaults. The trailing null
            // fills the marker parameter.
            val localConstructor = constructorRef ?:
            AreaRes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                    code,
                    name,
                    pcode,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AreaRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so reading this output back takes the
        // primary-constructor path.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("pcode")
        stringAdapter.toJson(writer, value_.pcode)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
