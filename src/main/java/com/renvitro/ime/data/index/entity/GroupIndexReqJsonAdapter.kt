/*
 * Converts GroupIndexReq values to and from JSON objects with eight required fields, using String,
 * Int and Long adapters fetched once from the Moshi instance at construction. fromJson walks the
 * object's names against a fixed options table and keeps each value in a nullable local. It throws
 * as soon as any field holds an explicit null, and again after the object closes if any field
 * never appeared. toJson refuses a null value and otherwise writes all eight fields in one fixed
 * order.
 */
package com.renvitro.ime.data.index.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupIndexReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupIndexReq>() {
    /**
     * The order here fixes the indexes matched in fromJson: selectName returns 0 for "filePath"
     * through 7 for "timestamp", so reordering this list without reordering the when branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filePath", "toId", "msgType",
            "version", "indexType", "storeType", "source", "timestamp")

    /**
     * A single String adapter is shared by filePath, toId and source, just as the Int adapter
     * below serves all four integer fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "filePath")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "msgType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "timestamp")

    /**
     * The capacity is the exact length of the built text: 21 + 13 + 1 = 35 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GroupIndexReq").append(')') }

    override fun fromJson(reader: JsonReader): GroupIndexReq {
        // Every local starts null, so after the loop a null means the key was never seen; a key
        // repeated in the input overwrites the earlier value.
        var filePath: String? = null
        var toId: String? = null
        var msgType: Int? = null
        var version: Int? = null
        var indexType: Int? = null
        var storeType: Int? = null
        var source: String? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    filePath = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once, with the
                    // reader's current path in the error, before the rest of the object is read.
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
                    msgType = intAdapter.fromJson(reader)
                    if (msgType == null) {
                        throw Util.unexpectedNull("msgType", "msgType", reader)
                    }
                }
                3 -> {
                    version = intAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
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
                    // skipValue consumes a nested array or object as a whole, so unknown keys with
                    // structured values leave the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        // Only after the whole object is consumed are missing keys reported, so a malformed later
        // entry fails before a missing one does.
        reader.endObject()
        // The missing checks run in argument order, so the first absent field is the one reported;
        // for {"filePath":"a","version":1} the error names toId.
        return GroupIndexReq(
            filePath = filePath ?: throw Util.missingProperty("filePath", "filePath", reader),
            toId = toId ?: throw Util.missingProperty("toId", "toId", reader),
            msgType = msgType ?: throw Util.missingProperty("msgType", "msgType", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            indexType = indexType ?: throw Util.missingProperty("indexType", "indexType", reader),
            storeType = storeType ?: throw Util.missingProperty("storeType", "storeType", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupIndexReq?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is always written and none can be null, so output from toJson read back
        // through fromJson passes all of its null and missing checks.
        writer.beginObject()
        writer.name("filePath")
        stringAdapter.toJson(writer, value_.filePath)
        writer.name("toId")
        stringAdapter.toJson(writer, value_.toId)
        writer.name("msgType")
        intAdapter.toJson(writer, value_.msgType)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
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
