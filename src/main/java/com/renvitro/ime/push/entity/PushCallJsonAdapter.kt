/*
 * Converts between JSON objects and PushCall values with Moshi, mapping nine fixed keys to
 * constructor arguments. Reading stores each field in a local variable and rejects an explicit
 * null for every field except teamId. After the object closes, reading fails if a required field
 * was never seen. A bitmask records whether the two team-id fields were present: when both were,
 * the constructor is called directly, otherwise a cached reflective constructor is used so that
 * absent team ids take the defaults PushCall declares. Writing emits all nine keys in a fixed
 * order.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushCallJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushCall>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so
     * reordering them means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("calleeId", "callerId",
        "callerTeamId", "calleeTeamId", "channelName", "token", "teamId", "type",
        "encryptedRandomKey")

    /**
     * One string adapter serves all five string fields, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "calleeId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "callerTeamId")

    /**
     * Requested with the boxed Long type so that teamId can be read and written as null; the other
     * three adapters use primitive types.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "teamId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<PushCall>? = null

    override fun fromJson(reader: JsonReader): PushCall? {
        var calleeId: String? = null
        var callerId: String? = null
        // The two team ids start at 0L only as placeholders: if their key never appears, their bit
        // stays set in mask and the constructor uses its own default instead of this value.
        var callerTeamId: Long? = 0L
        var calleeTeamId: Long? = 0L
        var channelName: String? = null
        var token: String? = null
        var teamId: Long? = null
        var type: Int? = null
        var encryptedRandomKey: String? = null
        // All bits start set, and each set bit marks a parameter whose default should apply,
        // counted from zero in constructor order; only bits 2 and 3 are ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a key seen twice
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    calleeId = stringAdapter.fromJson(reader)
                    if (calleeId == null) {
                        throw Util.unexpectedNull("calleeId", "calleeId", reader)
                    }
                }
                1 -> {
                    callerId = stringAdapter.fromJson(reader)
                    if (callerId == null) {
                        throw Util.unexpectedNull("callerId", "callerId", reader)
                    }
                }
                2 -> {
                    callerTeamId = longAdapter.fromJson(reader)
                    if (callerTeamId == null) {
                        throw Util.unexpectedNull("callerTeamId", "callerTeamId", reader)
                    }
                    // callerTeamId is the third constructor parameter, index 2, so its bit is 4.
                    mask = mask and 4.inv()
                }
                3 -> {
                    calleeTeamId = longAdapter.fromJson(reader)
                    if (calleeTeamId == null) {
                        throw Util.unexpectedNull("calleeTeamId", "calleeTeamId", reader)
                    }
                    // calleeTeamId is index 3, so its bit is 8.
                    mask = mask and 8.inv()
                }
                4 -> {
                    channelName = stringAdapter.fromJson(reader)
                    if (channelName == null) {
                        throw Util.unexpectedNull("channelName", "channelName", reader)
                    }
                }
                5 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                // teamId is the only field that accepts an explicit JSON null, and it keeps null
                // when its key is absent.
                6 -> teamId = nullableLongAdapter.fromJson(reader)
                7 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                8 -> {
                    encryptedRandomKey = stringAdapter.fromJson(reader)
                    if (encryptedRandomKey == null) {
                        throw Util.unexpectedNull("encryptedRandomKey", "encryptedRandomKey",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 4 and 8 cleared, which means both team ids were read; for
        // example, JSON with only callerTeamId gives mask 0xfffffffb, which fails this test and
        // takes the reflective path.
        if (mask == 0xfffffff3.toInt()) {
            if (calleeId == null) {
                throw Util.missingProperty("calleeId", "calleeId", reader)
            }
            if (callerId == null) {
                throw Util.missingProperty("callerId", "callerId", reader)
            }
            // The !! on the team ids cannot fail here, because reaching this branch means both
            // were read and checked for null.
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            return PushCall(
                calleeId = calleeId,
                callerId = callerId,
                callerTeamId = callerTeamId!!,
                calleeTeamId = calleeTeamId!!,
                channelName = channelName ?: throw Util.missingProperty("channelName",
                    "channelName", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                teamId = teamId,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                encryptedRandomKey = encryptedRandomKey ?: throw
                    Util.missingProperty("encryptedRandomKey", "encryptedRandomKey", reader)
            )
        } else {
            // The parameter types list the nine fields, then an int for mask, then the marker
            // type; the lookup runs only while constructorRef is empty, and its result is stored
            // there.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PushCall> =
                this.constructorRef ?:
                        PushCall::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, String::class.java, String::class.java,
                            Long::class.javaObjectType, Int::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Required fields are still checked here; the team ids pass as their placeholders, and
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                calleeId ?: throw Util.missingProperty("calleeId", "calleeId", reader),
                callerId ?: throw Util.missingProperty("callerId", "callerId", reader),
                callerTeamId,
                calleeTeamId,
                channelName ?: throw Util.missingProperty("channelName", "channelName", reader),
                token ?: throw Util.missingProperty("token", "token", reader),
                teamId,
                type ?: throw Util.missingProperty("type", "type", reader),
                encryptedRandomKey ?: throw Util.missingProperty("encryptedRandomKey",
                    "encryptedRandomKey", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PushCall?) {
        // A null PushCall is refused rather than written as JSON null; callers that need null
        // output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and team ids are always written, even
        // when they hold a default.
        writer.beginObject()
        writer.name("calleeId")
        stringAdapter.toJson(writer, value.calleeId)
        writer.name("callerId")
        stringAdapter.toJson(writer, value.callerId)
        writer.name("callerTeamId")
        longAdapter.toJson(writer, value.callerTeamId)
        writer.name("calleeTeamId")
        longAdapter.toJson(writer, value.calleeTeamId)
        writer.name("channelName")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("teamId")
        nullableLongAdapter.toJson(writer, value.teamId)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("encryptedRandomKey")
        stringAdapter.toJson(writer, value.encryptedRandomKey)
        writer.endObject()
    }

    /**
     * The capacity of 30 is the exact length of the resulting text,
     * GeneratedJsonAdapter(PushCall).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PushCall").append(')')
    }
}
