/*
 * Converts IndexReq values to and from JSON objects with eight fields, seven required and toTeamId
 * optional, using adapters fetched once from the Moshi instance at construction. fromJson reads
 * names against a fixed options table into nullable locals. It throws on an explicit null in any
 * required field, and after the object closes it throws if a required field never appeared.
 * toTeamId may be null or absent and is passed through as null. toJson refuses a null value and
 * writes all fields in a fixed order.
 */
package com.renvitro.ime.data.index.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IndexReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndexReq>() {
    /**
     * selectName maps these names to 0 through 7 in this order, which must match the when branches
     * in fromJson; "toTeamId" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filePath", "toId", "toTeamId",
            "msgType", "indexType", "storeType", "source", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "filePath")

    /**
     * Using the boxed Long type gives an adapter that accepts JSON null for toTeamId, unlike the
     * Long adapter for timestamp below.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "toTeamId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "msgType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "timestamp")

    /**
     * The capacity is the exact length of the built text: 21 + 8 + 1 = 30 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("IndexReq").append(')') }

    override fun fromJson(reader: JsonReader): IndexReq {
        var filePath: String? = null
        var toId: String? = null
        // For toTeamId, null after the loop covers both an absent key and an explicit JSON null,
        // and the two cases are not told apart.
        var toTeamId: Long? = null
        var msgType: Int? = null
        var indexType: Int? = null
        var storeType: Int? = null
        var source: String? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names yield -1; any other index selects the field at that position in
            // options.
            when (reader.selectName(options)) {
                0 -> {
                    filePath = stringAdapter.fromJson(reader)
                    if (filePath == null) {
                        throw Util.unexpectedNull("filePath", "filePath", reader)
                    }
                }
                1 -> {
                    toId = stringAdapter.fromJson(reader)
                    if (toId == null) {
                        throw Util.unexpectedNull("toId", "toId", reader)
                    }
                }
                2 -> {
                    // No null check here, since toTeamId is the one optional field.
                    toTeamId = nullableLongAdapter.fromJson(reader)
                }
                3 -> {
                    msgType = intAdapter.fromJson(reader)
                    if (msgType == null) {
                        throw Util.unexpectedNull("msgType", "msgType", reader)
                    }
                }
                4 -> {
                    indexType = intAdapter.fromJson(reader)
                    if (indexType == null) {
                        throw Util.unexpectedNull("indexType", "indexType", reader)
                    }
                }
                5 -> {
                    storeType = intAdapter.fromJson(reader)
                    if (storeType == null) {
                        throw Util.unexpectedNull("storeType", "storeType", reader)
                    }
                }
                6 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                }
                7 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested array or object whole, so an unknown key never
                    // leaves the reader inside its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so the first absent one is reported;
        // toTeamId needs no check and may stay null.
        return IndexReq(
            filePath = filePath ?: throw Util.missingProperty("filePath", "filePath", reader),
            toId = toId ?: throw Util.missingProperty("toId", "toId", reader),
            toTeamId = toTeamId,
            msgType = msgType ?: throw Util.missingProperty("msgType", "msgType", reader),
            indexType = indexType ?: throw Util.missingProperty("indexType", "indexType", reader),
            storeType = storeType ?: throw Util.missingProperty("storeType", "storeType", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IndexReq?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filePath")
        stringAdapter.toJson(writer, value_.filePath)
        writer.name("toId")
        stringAdapter.toJson(writer, value_.toId)
        writer.name("toTeamId")
        // When toTeamId is null, the writer's serializeNulls setting decides whether the key
        // appears with an explicit null or is dropped from the output.
        nullableLongAdapter.toJson(writer, value_.toTeamId)
        writer.name("msgType")
        intAdapter.toJson(writer, value_.msgType)
        writer.name("indexType")
        intAdapter.toJson(writer, value_.indexType)
        writer.name("storeType")
        intAdapter.toJson(writer, value_.storeType)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
