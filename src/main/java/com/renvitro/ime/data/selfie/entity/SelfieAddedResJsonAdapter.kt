/*
 * Reads and writes SelfieAddedRes as a JSON object with five required boolean fields: addByCard,
 * addByGroup, addByQrcode, addCheck and phoneSearch. fromJson matches each key against a prebuilt
 * options table and keeps each value in a nullable local. It builds the result only after the
 * object closes, so a missing key fails with a missing-property error, while an explicit null
 * fails at once with an unexpected-null error. toJson writes the same five keys in the same fixed
 * order through one shared boolean adapter.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelfieAddedResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfieAddedRes>() {
    /**
     * selectName returns the index in this list, so the when branches 0 to 4 must stay in the same
     * order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addByCard",
        "addByGroup",
        "addByQrcode",
        "addCheck",
        "phoneSearch")

    /**
     * One boolean adapter serves all five fields; the last argument only names addByCard for error
     * reporting.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "addByCard")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SelfieAddedRes").append(')') }

    override fun fromJson(reader: JsonReader): SelfieAddedRes {
        // Each local starts as null to mean the key has not been seen yet; a duplicate key simply
        // overwrites the earlier value.
        var addByCard: Boolean? = null
        var addByGroup: Boolean? = null
        var addByQrcode: Boolean? = null
        var addCheck: Boolean? = null
        var phoneSearch: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addByCard = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("addByCard", "addByCard", reader)
                }
                1 -> {
                    addByGroup = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("addByGroup", "addByGroup", reader)
                }
                2 -> {
                    addByQrcode = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("addByQrcode", "addByQrcode", reader)
                }
                3 -> {
                    addCheck = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("addCheck", "addCheck", reader)
                }
                4 -> {
                    phoneSearch = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("phoneSearch", "phoneSearch", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local here means its key never appeared: for {"addByCard":true}, the first absent
        // key checked, addByGroup, throws a missing-property error.
        return SelfieAddedRes(
            addByCard = addByCard ?: throw Util.missingProperty("addByCard", "addByCard", reader),
            addByGroup = addByGroup ?: throw Util.missingProperty("addByGroup", "addByGroup",
                    reader),
            addByQrcode = addByQrcode ?: throw Util.missingProperty("addByQrcode", "addByQrcode",
                    reader),
            addCheck = addCheck ?: throw Util.missingProperty("addCheck", "addCheck", reader),
            phoneSearch = phoneSearch ?: throw Util.missingProperty("phoneSearch", "phoneSearch",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelfieAddedRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addByCard")
        booleanAdapter.toJson(writer, value_.addByCard)
        writer.name("addByGroup")
        booleanAdapter.toJson(writer, value_.addByGroup)
        writer.name("addByQrcode")
        booleanAdapter.toJson(writer, value_.addByQrcode)
        writer.name("addCheck")
        booleanAdapter.toJson(writer, value_.addCheck)
        writer.name("phoneSearch")
        booleanAdapter.toJson(writer, value_.phoneSearch)
        writer.endObject()
    }
}
