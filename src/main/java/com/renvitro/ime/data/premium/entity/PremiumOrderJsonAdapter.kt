/*
 * Converts PremiumOrder to and from JSON objects with Moshi, using one Int adapter and one String
 * adapter taken from the Moshi instance at construction. fromJson walks the object's keys and
 * collects their values in nullable locals. It builds the order only after endObject, so all four
 * keys must have appeared. toJson writes the same four keys in a fixed order and uses the JSON
 * name desc for description.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumOrderJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumOrder>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", 
        "currency", 
        "desc", 
        "orderNo"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "currency")

    override fun toString(): String = "GeneratedJsonAdapter(${"PremiumOrder"})"

    override fun fromJson(reader: JsonReader): PremiumOrder {
        var _reader = reader
        var amount: Int? = null
        var currency: String? = null
        var description: String? = null
        var orderNo: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName returns the position of the key in options, or -1 for any other key, so
            // the order of names in options must match these branches.
            when (_reader.selectName(options)) {
                // A JSON null for a known key fails here at once with unexpectedNull, before the
                // missing-key check is reached.
                0 -> amount = intAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("amount", "amount", _reader)
                1 -> currency = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("currency", "currency", _reader)
                2 -> description = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("description", "desc", _reader)
                3 -> orderNo = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("orderNo", "orderNo", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A key that appeared twice keeps its last value, because each match overwrites the local.
        // A key that never appeared throws missingProperty, which names both the Kotlin and JSON
        // names.
        return PremiumOrder(
            amount = amount ?: throw Util.missingProperty("amount", "amount", _reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", _reader),
            description = description ?: throw Util.missingProperty("description", "desc", _reader),
            orderNo = orderNo ?: throw Util.missingProperty("orderNo", "orderNo", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremiumOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.description)
        writer.name("orderNo")
        stringAdapter.toJson(writer, value_.orderNo)
        writer.endObject()
    }
}
