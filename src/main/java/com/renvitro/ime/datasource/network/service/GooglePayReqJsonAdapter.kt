/*
 * Converts GooglePayReq objects to and from JSON objects with six fields through Moshi. fromJson
 * matches keys against a fixed options table and reads strings and ints through adapters obtained
 * from the Moshi instance. It also records in a bit mask whether the defaulted sourceType
 * parameter appeared. When sourceType is present it calls the primary constructor. Otherwise it
 * calls the Kotlin default-argument constructor by reflection, cached across calls in
 * constructorRef. toJson writes all six fields in a fixed order.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GooglePayReqJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePayReq>() {
    /**
     * The order of these names fixes the index selectName returns in fromJson, from code at 0 to
     * sourceType at 5, so reordering them requires renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "type", "price", "originalPrice", "currency", "sourceType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * One shared adapter reads and writes type, price, originalPrice and sourceType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    /**
     * Holds the default-argument constructor once it has been looked up; concurrent first calls
     * may each look it up, and every one of them stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GooglePayReq>? = null

    override fun fromJson(reader: JsonReader): GooglePayReq {
        var code: String? = null
        var type: Int? = null
        var price: Int? = null
        var originalPrice: Int? = null
        var currency: String? = null
        // Starts at 0 only so that a value exists to pass when sourceType is absent; the
        // default-argument constructor ignores it while bit 5 of the mask stays set.
        var sourceType: Int? = 0
        // Each set bit tells the default-argument constructor to use that parameter's default, and
        // all 32 bits start set.
        var constructorMask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is caught later
                    // by missingProperty.
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) throw Util.unexpectedNull("price", "price", reader)
                }
                3 -> {
                    originalPrice = intAdapter.fromJson(reader)
                    if (originalPrice == null) throw Util.unexpectedNull("originalPrice", "originalPrice", reader)
                }
                4 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) throw Util.unexpectedNull("currency", "currency", reader)
                }
                5 -> {
                    sourceType = intAdapter.fromJson(reader)
                    if (sourceType == null) throw Util.unexpectedNull("sourceType", "sourceType", reader)
                    // Clears bit 5, the position of sourceType among the parameters: -1 and the
                    // inverse of 0x20 gives -33, the value checked below.
                    constructorMask = constructorMask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used directly.
        if (constructorMask == -33) {
            return GooglePayReq(
                code ?: throw Util.missingProperty("code", "code", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                originalPrice ?: throw Util.missingProperty("originalPrice", "originalPrice", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                sourceType as Int
            )
        }
        var constructor: Constructor<GooglePayReq>? = constructorRef
        if (constructor == null) {
            // The parameters are the six properties, then the Int mask and the marker, matching
            // the synthetic constructor that Kotlin emits for default arguments.
            constructor = GooglePayReq::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // Required fields still throw when absent; sourceType is passed as the placeholder 0, and
        // the constructor replaces it with its default because its mask bit is set.
        return constructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            price ?: throw Util.missingProperty("price", "price", reader),
            originalPrice ?: throw Util.missingProperty("originalPrice", "originalPrice", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            sourceType,
            constructorMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GooglePayReq?) {
        // A null value is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe handles null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every field, sourceType included, so the output always carries all six keys.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("originalPrice")
        intAdapter.toJson(writer, value_.originalPrice)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("sourceType")
        intAdapter.toJson(writer, value_.sourceType)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(${"GooglePayReq"})")
}
