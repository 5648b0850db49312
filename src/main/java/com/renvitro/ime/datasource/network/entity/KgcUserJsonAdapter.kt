/*
 * Converts a KgcUser to and from a JSON object with seven fields: the integer version and six
 * strings. Reading matches each key against a fixed name table and stores each field in its own
 * nullable local. KgcUser is built only after the object closes. Writing emits all seven names in
 * table order. Both delegate adapters come from the Moshi instance given at construction and are
 * reused on every call.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KgcUserJsonAdapter(
    moshi: Moshi
): JsonAdapter<KgcUser>() {
    /**
     * selectName returns the index of a key in this table, so this order must match the when
     * branches in fromJson: version is 0 and gs is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "encUser",
        "encPubKey", "ge", "signUser", "signPubKey", "gs")

    /**
     * Used for version only; the six string fields all share stringAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "version")

    /**
     * Its label is encUser, but fromJson and toJson use it for all six string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "encUser")

    /**
     * The capacity of 29 is the exact length of the result, GeneratedJsonAdapter(KgcUser): 21 + 7
     * + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("KgcUser").append(')')
    }

    override fun fromJson(reader: JsonReader): KgcUser {
        var version: Int? = null
        var encUser: String? = null
        var encPubKey: String? = null
        var ge: String? = null
        var signUser: String? = null
        var signPubKey: String? = null
        var gs: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching key and returns its index. It returns -1 and leaves
            // an unknown key unconsumed, which is why the -1 branch calls skipName.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here at once rather than
                // counting as absent. A repeated key overwrites the earlier value, so the last one
                // wins.
                0 -> version = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("version", "version", reader)
                1 -> encUser = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("encUser", "encUser", reader)
                2 -> encPubKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("encPubKey", "encPubKey", reader)
                3 -> ge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ge", "ge", reader)
                4 -> signUser = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("signUser", "signUser", reader)
                5 -> signPubKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("signPubKey", "signPubKey", reader)
                6 -> gs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gs", "gs", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects and arrays included, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after the whole object is read. For example,
        // {"version":2} fails on encUser, the first null checked in argument order.
        return KgcUser(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            encUser = encUser ?: throw Util.missingProperty("encUser", "encUser", reader),
            encPubKey = encPubKey ?: throw Util.missingProperty("encPubKey", "encPubKey", reader),
            ge = ge ?: throw Util.missingProperty("ge", "ge", reader),
            signUser = signUser ?: throw Util.missingProperty("signUser", "signUser", reader),
            signPubKey = signPubKey ?: throw Util.missingProperty("signPubKey", "signPubKey", reader),
            gs = gs ?: throw Util.missingProperty("gs", "gs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KgcUser?) {
        // The check runs before anything is written, so a null value leaves the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in options table order, whatever order the input had when it was
        // read.
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("encUser")
        stringAdapter.toJson(writer, value_.encUser)
        writer.name("encPubKey")
        stringAdapter.toJson(writer, value_.encPubKey)
        writer.name("ge")
        stringAdapter.toJson(writer, value_.ge)
        writer.name("signUser")
        stringAdapter.toJson(writer, value_.signUser)
        writer.name("signPubKey")
        stringAdapter.toJson(writer, value_.signPubKey)
        writer.name("gs")
        stringAdapter.toJson(writer, value_.gs)
        writer.endObject()
    }
}
