/*
 * Converts PremiumOrderState to and from a JSON object whose only key is state, using Moshi's Int
 * adapter. fromJson skips any other keys and fails on a null state value. It also fails after
 * endObject if state never appeared. toJson writes exactly that one key and rejects a null value.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumOrderStateJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumOrderState>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "state"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "state")

    override fun toString(): String = "GeneratedJsonAdapter(${"PremiumOrderState"})"

    override fun fromJson(reader: JsonReader): PremiumOrderState {
        var _reader = reader
        var state: Int? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // If state occurs more than once, the last value wins, since each match overwrites
                // the local.
                0 -> state = intAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("state", "state", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return PremiumOrderState(
            state = state ?: throw Util.missingProperty("state", "state", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremiumOrderState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        // The state is written as a JSON number, so reading back {"state":1} gives an equal
        // object.
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
