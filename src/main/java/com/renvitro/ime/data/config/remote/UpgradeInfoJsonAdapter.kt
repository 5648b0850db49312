/*
 * Reads and writes UpgradeInfo as a flat JSON object of nine required fields through Moshi. The
 * constructor gets one adapter per value type (Boolean, Int, String and Long), and the string
 * adapter serves all six text fields. fromJson matches each name against a fixed option table and
 * stores the value in a nullable local, skipping unknown names. Only after endObject does it check
 * that every field arrived and call the constructor. toJson emits the fields in the option-table
 * order; isForceUpgrade is neither read nor written, since it is derived from level.
 */
package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpgradeInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpgradeInfo>() {
    /**
     * Positions in this list are the indices that selectName returns, so the when branches 0 to 8
     * in fromJson must follow this order. For example, "level" is 1 and "size" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alert",
        "level",
        "packageUrl",
        "platform",
        "releaseTitle",
        "releaseDigest",
        "releaseNote",
        "version",
        "size"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "alert")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

    /**
     * The name passed is only the first field that uses this adapter. The same instance also reads
     * and writes platform, the three release text fields and version.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "packageUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

    override fun toString(): String {
        // 33 = 21 characters for the prefix + 11 for UpgradeInfo + 1 for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("UpgradeInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UpgradeInfo {
        // A null local means "not seen yet", which lets the final step tell an absent key from one
        // that was present.
        var alert: Boolean? = null
        var level: Int? = null
        var packageUrl: String? = null
        var platform: String? = null
        var releaseTitle: String? = null
        var releaseDigest: String? = null
        var releaseNote: String? = null
        var version: String? = null
        var size: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A field given as JSON null throws immediately instead of leaving the local
                // unset. If a key appears twice, the later value wins.
                0 -> alert = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("alert", "alert", reader)

                1 -> level = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("level", "level", reader)

                2 -> packageUrl = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("packageUrl", "packageUrl", reader)

                3 -> platform = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("platform", "platform", reader)

                4 -> releaseTitle = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("releaseTitle", "releaseTitle", reader)

                5 -> releaseDigest = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("releaseDigest", "releaseDigest", reader)

                6 -> releaseNote = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("releaseNote", "releaseNote", reader)

                7 -> version = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("version", "version", reader)

                8 -> size = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("size", "size", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This consumes the whole value, including nested objects or arrays, so extra
                    // fields from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor-argument order and the first one throws. With
        // both alert and size absent, for example, the error names alert.
        return UpgradeInfo(
            alert = alert ?: throw Util.missingProperty("alert", "alert", reader),
            level = level ?: throw Util.missingProperty("level", "level", reader),
            packageUrl = packageUrl ?: throw
                Util.missingProperty("packageUrl", "packageUrl", reader),
            platform = platform ?: throw
                Util.missingProperty("platform", "platform", reader),
            releaseTitle = releaseTitle ?: throw
                Util.missingProperty("releaseTitle", "releaseTitle", reader),
            releaseDigest = releaseDigest ?: throw
                Util.missingProperty("releaseDigest", "releaseDigest", reader),
            releaseNote = releaseNote ?: throw
                Util.missingProperty("releaseNote", "releaseNote", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpgradeInfo?) {
        // The adapter never writes a null itself. Wrapping it with nullSafe() makes a null value
        // produce JSON null instead of this exception.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("alert")
        booleanAdapter.toJson(writer, value_.alert)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("packageUrl")
        stringAdapter.toJson(writer, value_.packageUrl)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("releaseTitle")
        stringAdapter.toJson(writer, value_.releaseTitle)
        writer.name("releaseDigest")
        stringAdapter.toJson(writer, value_.releaseDigest)
        writer.name("releaseNote")
        stringAdapter.toJson(writer, value_.releaseNote)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("size")
        // size uses the Long adapter, so sizes beyond the Int range round-trip without loss.
        longAdapter.toJson(writer, value_.size)
        writer.endObject()
    }
}
