/*
 * Reads and writes Owner as a JSON object through Moshi, using a non-null String adapter for
 * userId and nickname and a nullable one for phone. fromJson gathers values by index from a name
 * table and checks for required fields only after the object closes. Unknown keys are skipped.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class OwnerJsonAdapter(moshi: Moshi) : JsonAdapter<Owner>() {
    /**
     * selectName returns the index of the name in this list, and the when in fromJson keys on that
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
            "phone",
            "nickname")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "userId")

    /**
     * Because this adapter accepts null, phone may be JSON null or missing entirely, and both
     * cases yield a null phone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "phone")

    /**
     * 27 is the exact length: 21 for "GeneratedJsonAdapter(", 5 for "Owner" and 1 for ")".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Owner").append(')')
    }

    override fun fromJson(reader: JsonReader): Owner {
        var userId: String? = null
        var phone: String? = null
        var nickname: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null userId or nickname value throws at once, before the rest of the object is
                // read.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "userId", reader)
                1 -> phone = nullableStringAdapter.fromJson(reader)
                2 -> nickname = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nickname", "nickname", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, so that the next hasNext and selectName see
                    // a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only userId and nickname are checked here; phone passes through as is, possibly null.
        return Owner(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                phone = phone,
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Owner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("phone")
        // A null phone is passed to the nullable adapter, so the key is still written.
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.endObject()
    }
}
