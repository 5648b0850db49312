/*
 * Converts a JSON object to and from UserIBCKey with Moshi. The object has one int field and six
 * string fields, and every one of them must be present and non-null. fromJson reads the object
 * once, matches each key to an index in the options table and keeps each value in a local
 * variable, then checks that all seven were seen before building the object. toJson writes the
 * same seven keys in the same fixed order. Both directions use the int and string adapters taken
 * from the Moshi instance at construction.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserIBCKeyJsonAdapter(moshi: Moshi) : JsonAdapter<UserIBCKey>() {
    /**
     * The order of these names sets the index that selectName returns, so reordering them without
     * renumbering the when branches in fromJson would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "encUser", "encPubKey",
            "ge", "signUser", "signPubKey", "gs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "version")

    /**
     * This one adapter serves all six string fields, not only encUser.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "encUser")

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("UserIBCKey").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): UserIBCKey {
        reader.beginObject()
        // Each local stays null until its key is read, which is how a missing key is found after
        // the object ends; if a key appears twice, the later value overwrites the earlier one.
        var version: Int? = null
        var encUser: String? = null
        var encPubKey: String? = null
        var ge: String? = null
        var signUser: String? = null
        var signPubKey: String? = null
        var gs: String? = null

        complete@ while (true) {
            if (reader.hasNext()) {
                // selectName gives the key's position in options, for example 3 for "ge", or -1
                // for a key not listed there.
                when (reader.selectName(this.options)) {
                    -1 -> {
                        // An unknown key is skipped together with its value, so extra fields in
                        // the payload are ignored rather than rejected.
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        val parsed = this.intAdapter.fromJson(reader);
                        // An explicit JSON null is rejected here at once, which is reported
                        // differently from an absent key; an absent key is only caught after
                        // endObject.
                        if (parsed == null) {
                            throw Util.unexpectedNull("version", "version", reader);
                        }

                        version = parsed;
                    }

                    1 -> {
                        val parsed = this.stringAdapter.fromJson(reader);
                        if (parsed == null) {
                            throw Util.unexpectedNull("encUser", "encUser", reader);
                        }

                        encUser = parsed;
                    }

                    2 -> {
                        val parsed = this.stringAdapter.fromJson(reader);
                        if (parsed == null) {
                            throw Util.unexpectedNull("encPubKey", "encPubKey", reader);
                        }

                        encPubKey = parsed;
                    }

                    3 -> {
                        val parsed = this.stringAdapter.fromJson(reader);
                        if (parsed == null) {
                            throw Util.unexpectedNull("ge", "ge", reader);
                        }

                        ge = parsed;
                    }

                    4 -> {
                        val parsed = this.stringAdapter.fromJson(reader);
                        if (parsed == null) {
                            throw Util.unexpectedNull("signUser", "signUser", reader);
                        }

                        signUser = parsed;
                    }

                    5 -> {
                        val parsed = this.stringAdapter.fromJson(reader);
                        if (parsed == null) {
                            throw Util.unexpectedNull("signPubKey", "signPubKey", reader);
                        }

                        signPubKey = parsed;
                    }

                    6 -> {
                        val parsed = this.stringAdapter.fromJson(reader);
                        if (parsed == null) {
                            throw Util.unexpectedNull("gs", "gs", reader);
                        }

                        gs = parsed;
                        continue
                    }
                }

                // After any branch the loop goes back to read the next key, and it leaves only
                // through the return below.
                continue
            }

            // This is reached only once hasNext is false. The checks run in field order, so only
            // the first missing key is reported: an object that lacks both ge and gs fails naming
            // ge.
            reader.endObject();
            if (version == null) {
                throw Util.missingProperty("version", "version", reader);
            } else if (encUser == null) {
                throw Util.missingProperty("encUser", "encUser", reader);
            } else if (encPubKey == null) {
                throw Util.missingProperty("encPubKey", "encPubKey", reader);
            } else if (ge == null) {
                throw Util.missingProperty("ge", "ge", reader);
            } else if (signUser == null) {
                throw Util.missingProperty("signUser", "signUser", reader);
            } else if (signPubKey == null) {
                throw Util.missingProperty("signPubKey", "signPubKey", reader);
            } else if (gs == null) {
                throw Util.missingProperty("gs", "gs", reader);
            }

            // Every local is proven non-null by the checks above, so smart casts let them be
            // passed as non-null constructor arguments.
            return UserIBCKey(version, encUser, encPubKey, ge, signUser, signPubKey, gs);
        }

    }

    /**
     * A null value is refused instead of being written as JSON null; a caller that needs null
     * output must wrap this adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: UserIBCKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All keys are always written, in the same order as options, and the six strings go
            // through the shared string adapter.
            writer.beginObject()
            writer.name("version")
            this.intAdapter.toJson(writer, value.version)
            writer.name("encUser")
            this.stringAdapter.toJson(writer, value.encUser)
            writer.name("encPubKey")
            this.stringAdapter.toJson(writer, value.encPubKey)
            writer.name("ge")
            this.stringAdapter.toJson(writer, value.ge)
            writer.name("signUser")
            this.stringAdapter.toJson(writer, value.signUser)
            writer.name("signPubKey")
            this.stringAdapter.toJson(writer, value.signPubKey)
            writer.name("gs")
            this.stringAdapter.toJson(writer, value.gs)
            writer.endObject()
        }
    }
}
