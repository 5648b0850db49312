/*
 * Converts Premium to and from JSON, with the description property carried under the key desc and
 * the price list handled by a List<PremiumPrice> adapter from Moshi. fromJson gathers fields into
 * nullable locals and notes in a bit mask whether desc was present. It then builds the object
 * through the plain constructor or a cached reflective defaults constructor, and toJson always
 * emits all four keys.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiumJsonAdapter(moshi: Moshi) : JsonAdapter<Premium>() {

    /**
     * Indices 0 to 3 here are the branch numbers in fromJson's when; selectName gives -1 for names
     * not listed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "name", "priceList", "desc")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Requesting a parameterized List type lets Moshi supply an adapter that converts each element
     * as PremiumPrice.
     */
    private val listOfPremiumPriceAdapter: JsonAdapter<List<PremiumPrice>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PremiumPrice::class.java
            ), emptySet(), "priceList"
        )

    /**
     * This is set on the first parse that lacks desc and reused afterwards; volatile makes the
     * stored constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Premium>? = null

    override fun toString(): String {
        // 29 is the exact length: 21 prefix characters, 7 for Premium and 1 closing parenthesis.
        return StringBuilder(29).apply {
            append("GeneratedJsonAdapter(").append("Premium").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): Premium? {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var priceList: List<PremiumPrice>? = null
        var description: String? = null
        // Set bits mark parameters that should take their defaults; only bit 3, for description,
        // is used here.
        var mask0 = -1

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> priceList = listOfPremiumPriceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priceList", "priceList", reader)
                3 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "desc", reader)
                    // 0xfffffff7 is -9, so this clears bit 3: starting from -1, the mask becomes
                    // -9 once desc is read.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any other value means desc never appeared, so the mask is still -1.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Premium(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                priceList = priceList
                    ?: throw Util.missingProperty("priceList", "priceList", reader),
                description = description as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor & mask arguments
            val localConstructor = constructorRef
                ?: Premium::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).let {
                    constructorRef = it
                    it
                }
            // Here description is null and bit 3 is set, so the defaults constructor substitutes
            // the empty string; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                priceList ?: throw Util.missingProperty("priceList", "priceList", reader),
                description,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Premium?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("priceList")
        listOfPremiumPriceAdapter.toJson(writer, value_.priceList)
        // The property description is written back under desc, matching the key read above.
        writer.name("desc")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
