/*
 * Converts PaidPremium to and from JSON objects keyed code, name, endTime and desc. fromJson
 * collects fields in any order into nullable locals and tracks in a bit mask whether desc
 * appeared. It then calls either the ordinary constructor or a defaults constructor found by
 * reflection, caching the latter in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaidPremiumJsonAdapter(moshi: Moshi) : JsonAdapter<PaidPremium>() {

    /**
     * Position in this list is what selectName returns below: 0 code, 1 name, 2 endTime, 3 desc,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "name", "endTime", "desc")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "endTime")

    @Volatile
    private var constructorRef: Constructor<PaidPremium>? = null

    override fun toString(): String {
        // Capacity 33 fits exactly: 21 characters of prefix, 11 of class name and 1 parenthesis.
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(").append("PaidPremium").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): PaidPremium? {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var endTime: Long? = null
        var desc: String? = null
        // A set bit 3 tells the defaults constructor to use desc's default; -1 starts with every
        // bit set.
        var mask0 = -1

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while a key that never appears fails later
                    // as missing; a repeated key keeps its last value.
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> endTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "endTime", "endTime",
                        reader
                    )
                3 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    // Clearing bit 3 (value 8) records that desc was supplied: -1 and -9 gives -9.
                    mask0 = mask0 and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The cast holds because -9 is reached only after desc was assigned a non-null value.
        if (mask0 == -9) {
            return PaidPremium(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                desc = desc as String,
            )
        } else {
            val localConstructor = constructorRef ?: PaidPremium::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).let {
                constructorRef = it
                return@let it
            }

            // With desc absent it is passed as null while bit 3 stays set, so the constructor
            // fills in the empty-string default.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty(
                    "code",
                    "code", reader
                ),
                name ?: throw Util.missingProperty("name", "name", reader),
                endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                desc,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaidPremium?) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }
}
