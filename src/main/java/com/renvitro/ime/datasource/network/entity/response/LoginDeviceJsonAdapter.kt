/*
 * Converts LoginDevice to and from a JSON object through Moshi, handing each field to a String,
 * Long or Boolean adapter fetched once when the adapter is built. fromJson accepts keys in any
 * order, matches each against a fixed name table by index and keeps values in nullable locals. It
 * builds LoginDevice only after the object closes, so all six keys must be present and non-null.
 * toJson writes the same six keys in a fixed order and refuses a null value.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class LoginDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<LoginDevice>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; reordering or adding a name needs matching branch changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "digest",
        "id",
        "info",
        "loginTime",
        "online",
        "platform",
    )

    /**
     * This single String adapter is reused for digest, info and platform.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "digest",
    )

    /**
     * Reused for both id and loginTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "id",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "online",
    )

    /**
     * The capacity 33 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 11
     * for "LoginDevice" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LoginDevice").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginDevice {
        var digest: String? = null
        var id: Long? = null
        var info: String? = null
        var loginTime: Long? = null
        var online: Boolean? = null
        var platform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key fails at once with unexpectedNull. A key
                // that never appears fails later with missingProperty. If a key repeats, the later
                // value overwrites the earlier one.
                0 -> digest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("digest",
                    "digest", reader)
                1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info",
                    "info", reader)
                3 -> loginTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginTime",
                    "loginTime", reader)
                4 -> online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online",
                    "online", reader)
                5 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                    "platform", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key; otherwise the next selectName would land on a value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key is reported here by name, for example an object with every key except
        // online throws missingProperty for online.
        return LoginDevice(
            digest = digest ?: throw Util.missingProperty("digest", "digest", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader),
            loginTime = loginTime ?: throw Util.missingProperty("loginTime", "loginTime", reader),
            online = online ?: throw Util.missingProperty("online", "online", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they had in the JSON that was
        // read.
        writer.beginObject()
        writer.name("digest")
        stringAdapter.toJson(writer, value_.digest)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.name("loginTime")
        longAdapter.toJson(writer, value_.loginTime)
        writer.name("online")
        booleanAdapter.toJson(writer, value_.online)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }
}
