/*
 * Converts JSON objects to and from PriceRes with Moshi, reading and writing seventeen named
 * fields. fromJson matches each incoming name against the options table and decodes its value with
 * one of three shared adapters for String, Int and Long. It records in a bitmask which fields that
 * have constructor defaults actually arrived. When all of them arrived it calls the PriceRes
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection,
 * cached in constructorRef. toJson writes every field back in a fixed order.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class PriceResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceRes>() {
    /**
     * selectName returns each name's position in this list, so the order must match the branch
     * numbers in fromJson and the bit numbers in the mask. Reordering would store values in the
     * wrong fields. Names not in the list give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "currency",
        "desc",
        "duration",
        "endTime",
        "expireTime",
        "frequency",
        "leftDays",
        "name",
        "iapCode",
        "originalIapCode",
        "iapFormatPrice",
        "originalIapFormatPrice",
        "originalPrice",
        "price",
        "startTime",
        "type"
    )

    /**
     * One adapter serves every String field, not only code. The Int and Long adapters below are
     * shared the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "endTime")

    /**
     * Holds the reflective constructor after its first lookup, so later objects with missing
     * fields skip getDeclaredConstructor. Two threads racing on the first call may each look it
     * up, but both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PriceRes>? = null

    /**
     * Fixed text identifying this adapter and the type it handles.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("PriceRes").append(')')
    }

    /**
     * Consumes exactly one JSON object. An explicit JSON null for any field throws unexpectedNull,
     * and a missing field with no default throws missingProperty after the loop. A missing field
     * that has a default is left for the defaults constructor to fill.
     */
    override fun fromJson(reader: JsonReader): PriceRes {
        var code: String? = null
        var currency: String? = null
        var desc: String? = null
        var duration: Int? = null
        // These start at zero instead of null because they are passed to primitive long and int
        // parameters of the defaults constructor when absent. The constructor ignores the
        // placeholder whenever that field's mask bit is still set.
        var endTime: Long? = 0L
        var expireTime: Long? = 0L
        var frequency: Int? = 0
        var leftDays: Int? = 0
        var name: String? = null
        var iapCode: String? = null
        var originalIapCode: String? = null
        var iapFormatPrice: String? = null
        var originalIapFormatPrice: String? = null
        var originalPrice: Int? = null
        var price: Int? = null
        var startTime: Long? = 0L
        var type: Int? = null
        // All bits start set. Each defaulted field that is read clears the bit equal to its
        // constructor position, for example desc at position 2 clears 4 and startTime at position
        // 15 clears 32768.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown fields are skipped whole, including nested objects or arrays, so
                    // extra server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Fields without a default, such as code, reject null here but do not touch
                    // the mask. Their absence is only detected when the object is built.
                    code = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currency", "currency", reader)
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    // desc is constructor parameter 2, so clearing 4 marks it as supplied.
                    mask = mask and 4.inv()
                }
                3 -> {
                    duration = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("duration", "duration", reader)
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "endTime", reader)
                    }
                    // endTime is parameter 4, so clearing 16 marks it as supplied. The same
                    // pattern continues through originalIapFormatPrice at parameter 12 with 4096.
                    mask = mask and 16.inv()
                }
                5 -> {
                    expireTime = longAdapter.fromJson(reader)
                    if (expireTime == null) {
                        throw Util.unexpectedNull("expireTime", "expireTime", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    frequency = intAdapter.fromJson(reader)
                    if (frequency == null) {
                        throw Util.unexpectedNull("frequency", "frequency", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    leftDays = intAdapter.fromJson(reader)
                    if (leftDays == null) {
                        throw Util.unexpectedNull("leftDays", "leftDays", reader)
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 256.inv()
                }
                9 -> {
                    iapCode = stringAdapter.fromJson(reader)
                    if (iapCode == null) {
                        throw Util.unexpectedNull("iapCode", "iapCode", reader)
                    }
                    mask = mask and 512.inv()
                }
                10 -> {
                    originalIapCode = stringAdapter.fromJson(reader)
                    if (originalIapCode == null) {
                        throw Util.unexpectedNull("originalIapCode", "originalIapCode", reader)
                    }
                    mask = mask and 1024.inv()
                }
                11 -> {
                    iapFormatPrice = stringAdapter.fromJson(reader)
                    if (iapFormatPrice == null) {
                        throw Util.unexpectedNull("iapFormatPrice", "iapFormatPrice", reader)
                    }
                    mask = mask and 2048.inv()
                }
                12 -> {
                    originalIapFormatPrice = stringAdapter.fromJson(reader)
                    if (originalIapFormatPrice == null) {
                        throw Util.unexpectedNull("originalIapFormatPrice",
                            "originalIapFormatPrice", reader)
                    }
                    mask = mask and 4096.inv()
                }
                13 -> {
                    originalPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("originalPrice", "originalPrice", reader)
                }
                14 -> {
                    price = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                }
                15 -> {
                    startTime = longAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                    }
                    // startTime is parameter 15, hence 32768. Parameters 13 and 14, originalPrice
                    // and price, have no bits because they have no defaults.
                    mask = mask and 32768.inv()
                }
                16 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        // Skipping this would leave the reader positioned inside the object for whatever reads
        // next.
        reader.endObject()
        // Clearing bits 4+16+32+64+128+256+512+1024+2048+4096+32768 = 40948 from -1 gives -40949.
        // So this value means every defaulted field was present, and the casts and !! below cannot
        // fail.
        if (mask == -40949) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return PriceRes(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency",
                    reader),
                desc = desc as String,
                duration = duration ?: throw Util.missingProperty("duration", "duration",
                    reader),
                endTime = endTime!!,
                expireTime = expireTime!!,
                frequency = frequency!!,
                leftDays = leftDays!!,
                name = name as String,
                iapCode = iapCode as String,
                originalIapCode = originalIapCode as String,
                iapFormatPrice = iapFormatPrice as String,
                originalIapFormatPrice = originalIapFormatPrice as String,
                originalPrice = originalPrice ?: throw
                        Util.missingProperty("originalPrice", "originalPrice", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                startTime = startTime!!,
                type = type ?: throw Util.missingProperty("type", "type", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    PriceRes::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the looked-up constructor so later calls reuse it instead of
                    // searching again.
                    this.constructorRef = it
            }
            // The constructor takes all seventeen values, then the mask, then a null marker
            // argument. For each parameter whose bit is still set, it substitutes the PriceRes
            // default. Example: if only desc is absent, the mask is -40949 with bit 2 set, which
            // is -40945. The null passed for desc is then replaced by its default, while every
            // other value passes through unchanged.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                desc,
                duration ?: throw Util.missingProperty("duration", "duration", reader),
                endTime,
                expireTime,
                frequency,
                leftDays,
                name,
                iapCode,
                originalIapCode,
                iapFormatPrice,
                originalIapFormatPrice,
                originalPrice ?: throw Util.missingProperty("originalPrice", "originalPrice",
                    reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                startTime,
                type ?: throw Util.missingProperty("type", "type", reader),
                mask,
                null
            )
        }
    }

    /**
     * Always writes all seventeen names, defaults included, in the same order as the options
     * table. String fields go through stringAdapter, so their values are written as they stand.
     */
    override fun toJson(writer: JsonWriter, value_: PriceRes?) {
        if (value_ == null) {
            // This adapter does not accept null itself; nullSafe() is the Moshi wrapper that
            // writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("expireTime")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("frequency")
        intAdapter.toJson(writer, value_.frequency)
        writer.name("leftDays")
        intAdapter.toJson(writer, value_.leftDays)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("iapCode")
        stringAdapter.toJson(writer, value_.iapCode)
        writer.name("originalIapCode")
        stringAdapter.toJson(writer, value_.originalIapCode)
        writer.name("iapFormatPrice")
        stringAdapter.toJson(writer, value_.iapFormatPrice)
        writer.name("originalIapFormatPrice")
        stringAdapter.toJson(writer, value_.originalIapFormatPrice)
        writer.name("originalPrice")
        intAdapter.toJson(writer, value_.originalPrice)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
