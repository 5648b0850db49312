/*
 * Converts Receipt to and from a JSON object with a numeric "teamId" and a string array "indexes".
 * It follows the same flow as the push message adapter. Keys are matched by position in options,
 * and unknown keys are skipped. Both fields must be present and non-null before the Receipt is
 * built.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReceiptJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Receipt>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("teamId", "indexes")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "teamId")

    /**
     * The List<String> type is built with Types so that Moshi returns a list adapter rather than a
     * raw one.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "indexes")

    /**
     * The capacity of 29 is the exact length of "GeneratedJsonAdapter(Receipt)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Receipt").append(')')
    }

    override fun fromJson(reader: JsonReader): Receipt {
        var teamId: Long? = null
        var indexes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> teamId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("teamId", "teamId", reader)
                // A JSON null for "indexes" throws, but an empty array [] is accepted and gives an
                // empty list.
                1 -> indexes = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("indexes", "indexes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked only after the whole object is read, so {"teamId":5} throws a missing-property
        // error for "indexes".
        return Receipt(
            teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
            indexes = indexes ?: throw Util.missingProperty("indexes", "indexes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Receipt?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes "teamId" and then "indexes", always in that order.
        writer.beginObject()
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)

        writer.name("indexes")
        listOfStringAdapter.toJson(writer, value_.indexes)
        writer.endObject()
    }
}
