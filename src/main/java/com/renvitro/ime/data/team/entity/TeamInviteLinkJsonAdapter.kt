/*
 * Converts a TeamInviteLink to and from a JSON object with four required fields using Moshi.
 * fromJson matches each key against options by index, hands the value to a shared String, Long or
 * Boolean adapter, and builds the entity once the object closes. Unknown keys are skipped. A field
 * that is null or missing makes reading throw. toJson writes all four fields in a fixed order and
 * rejects a null value.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamInviteLinkJsonAdapter(moshi: Moshi) : JsonAdapter<TeamInviteLink>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link",
            "expiration",
            "resetTime",
            "audit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "link")

    /**
     * One adapter serves both expiration and resetTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
          emptySet(), "expiration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
          emptySet(), "audit")

    @Volatile
    private var constructorRef: Constructor<TeamInviteLink>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TeamInviteLink").append(')') }

    override fun fromJson(reader: JsonReader): TeamInviteLink {
        var link: String? = null
        var expiration: Long? = null
        var resetTime: Long? = null
        var audit: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps the last value read, because each branch simply
            // overwrites the local variable.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once as an unexpected null, so a null never
                // reaches the constructor.
                0 -> link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                1 -> expiration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiration", "expiration", reader)
                2 -> resetTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resetTime", "resetTime", reader)
                3 -> audit = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audit", "audit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and throws as a missing property. For
        // example, {"link":"x","expiration":1,"resetTime":2} fails on audit.
        return TeamInviteLink(
                link = if (link == null) throw Util.missingProperty("link", "link", reader) else link,
                expiration = expiration ?: throw Util.missingProperty("expiration", "expiration", reader),
                resetTime = resetTime ?: throw Util.missingProperty("resetTime", "resetTime", reader),
                audit = audit ?: throw Util.missingProperty("audit", "audit", reader)
        )
    }

	/**
	 * Nullable values must go through a nullSafe wrapper, because this method throws instead of
	 * writing JSON null.
	 */
	override fun toJson(writer: JsonWriter, value: TeamInviteLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("expiration")
        longAdapter.toJson(writer, value.expiration)
        writer.name("resetTime")
        longAdapter.toJson(writer, value.resetTime)
        writer.name("audit")
        booleanAdapter.toJson(writer, value.audit)
        writer.endObject()
    }
}
