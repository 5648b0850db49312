/*
 * Converts GroupInviteLink objects to and from a JSON object with the keys link, expiration,
 * resetTime and audit. fromJson reads the object once, matching each name against the options
 * table and decoding it with one of three adapters obtained from the given Moshi; both Long fields
 * share one adapter. Every field is required: an explicit null throws unexpectedNull inside the
 * loop, and an absent key throws missingProperty after the object is closed. toJson always writes
 * all four keys in a fixed order and rejects a null value.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GroupInviteLinkJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GroupInviteLink>() {
    /**
     * selectName returns the index of a name in this list, and the when branches in fromJson
     * depend on that order (link 0, expiration 1, resetTime 2, audit 3), so reordering these
     * strings would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link", "expiration",
            "resetTime", "audit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "link")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "expiration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "audit")

    @Volatile
    private var constructorRef: Constructor<GroupInviteLink>? = null

    /**
     * Capacity 37 is the exact output length: 21 characters of prefix, 15 for GroupInviteLink and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GroupInviteLink").append(')')
    }

    override fun fromJson(reader: JsonReader): GroupInviteLink {
        // The locals start as null so that a null after the loop means the key never appeared; a
        // repeated key overwrites the earlier value.
        var link: String? = null
        var expiration: Long? = null
        var resetTime: Long? = null
        var audit: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }
                1 -> {
                    expiration = longAdapter.fromJson(reader)
                    if (expiration == null) {
                        throw Util.unexpectedNull("expiration", "expiration", reader)
                    }
                }
                2 -> {
                    resetTime = longAdapter.fromJson(reader)
                    if (resetTime == null) {
                        throw Util.unexpectedNull("resetTime", "resetTime", reader)
                    }
                }
                3 -> {
                    audit = booleanAdapter.fromJson(reader)
                    if (audit == null) {
                        throw Util.unexpectedNull("audit", "audit", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names outside options give -1, and their values are skipped so the reader
                    // moves on to the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"link":"x","expiration":5,"audit":true} leaves resetTime null, so
        // missingProperty for resetTime is thrown here, after the whole object has been read.
        val localLink = link ?: throw Util.missingProperty("link", "link", reader)
        val localExpiration = expiration ?: throw Util.missingProperty("expiration", "expiration", reader)
        val localResetTime = resetTime ?: throw Util.missingProperty("resetTime", "resetTime", reader)
        val localAudit = audit ?: throw Util.missingProperty("audit", "audit", reader)
        return GroupInviteLink(
                link = localLink,
                expiration = localExpiration,
                resetTime = localResetTime,
                audit = localAudit
        )
    }

    /**
     * A null value is rejected here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GroupInviteLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("expiration")
        longAdapter.toJson(writer, value_.expiration)
        writer.name("resetTime")
        longAdapter.toJson(writer, value_.resetTime)
        writer.name("audit")
        booleanAdapter.toJson(writer, value_.audit)
        writer.endObject()
    }
}
