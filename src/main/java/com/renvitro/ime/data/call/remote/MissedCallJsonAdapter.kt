/*
 * Converts MissedCall to and from a JSON object, passing each field to a String, Long or Int
 * adapter taken from the supplied Moshi. fromJson gathers fields into nullable locals and uses
 * mask0 to track which defaultable constructor parameters were seen. It then builds the object
 * with the plain constructor or with a cached reflective call to the defaults constructor.
 * Required fields that are absent or null throw errors built by Util. toJson writes all nine
 * properties in a fixed order.
 */
package com.renvitro.ime.data.call.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MissedCallJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MissedCall>() {
    /**
     * The position of each name here is the value selectName returns, and the when branches in
     * fromJson depend on this order; a name that is not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("calleeId",
            "callerId", "calleeTeamId", "callerTeamId", "channelName", "createTime",
            "state", "type", "encryptedRandomKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "calleeId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "calleeTeamId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "state")

    /**
     * The defaults constructor is looked up once and kept here; Volatile makes a stored reference
     * visible across threads, and concurrent first calls may each do the lookup and store it.
     */
    @Volatile
    private var constructorRef: Constructor<MissedCall>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MissedCall").append(')')
    }

    @Suppress("UnsafeCast")
    override fun fromJson(reader: JsonReader): MissedCall {
        var calleeId: String? = null
        var callerId: String? = null
        // The two team ids start at the same 0L that their parameter defaults use, so they need no
        // null tracking; mask0 records whether they were read.
        var calleeTeamId: Long = 0L
        var callerTeamId: Long = 0L
        var channelName: String? = null
        var createTime: Long? = null
        var state: Int? = null
        var type: Int? = null
        var encryptedRandomKey: String? = null
        // All bits set means every parameter takes its default; bit i is cleared when the field
        // for constructor parameter i is read, and only bits 2 and 3 (the team ids) are ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws at once, not at the end of the object; if a key
                // repeats, the later value overwrites the earlier one.
                0 -> calleeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calleeId",
                        "calleeId", reader)
                1 -> callerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callerId",
                        "callerId", reader)
                2 -> {
                    calleeTeamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calleeTeamId",
                            "calleeTeamId", reader)
                    // Clears bit 2, the position of the calleeTeamId parameter.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    callerTeamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callerTeamId",
                            "callerTeamId", reader)
                    // Clears bit 3, the callerTeamId position; once both are read, mask0 equals
                    // 0xFFFFFFF3.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
                        "channelName", reader)
                5 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                        "createTime", reader)
                6 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                        reader)
                7 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                8 -> encryptedRandomKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("encryptedRandomKey", "encryptedRandomKey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with calleeTeamId but no callerTeamId leaves mask0 at 0xFFFFFFFB, so
        // this test fails and the reflective path runs with bit 3 still set, giving callerTeamId
        // its default of 0.
        if (mask0 == 0xFFFFFFF3.toInt()) {
            // All parameters with defaults were read, call the constructor directly.
            return MissedCall(
                calleeId = calleeId ?: throw Util.missingProperty("calleeId", "calleeId", reader),
                callerId = callerId ?: throw Util.missingProperty("callerId", "callerId", reader),
                calleeTeamId = calleeTeamId,
                callerTeamId = callerTeamId,
                channelName = channelName ?: throw Util.missingProperty("channelName",
                        "channelName", reader),
                createTime = createTime ?: throw Util.missingProperty("createTime", "createTime",
                        reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                encryptedRandomKey = encryptedRandomKey ?: throw Util.missingProperty("encryptedRandomKey",
                        "encryptedRandomKey", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // The parameter types follow the primary constructor, then an Int mask and the
                // marker type; the mask tells that constructor which parameters to replace with
                // their defaults.
                localConstructorRef = MissedCall::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Required fields are checked in parameter order, so when several are missing the
            // first in the list is the one reported; null fills the marker argument.
            return localConstructorRef.newInstance(
                calleeId ?: throw Util.missingProperty("calleeId", "calleeId", reader),
                callerId ?: throw Util.missingProperty("callerId", "callerId", reader),
                calleeTeamId,
                callerTeamId,
                channelName ?: throw Util.missingProperty("channelName", "channelName", reader),
                createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                encryptedRandomKey ?: throw Util.missingProperty("encryptedRandomKey",
                        "encryptedRandomKey", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws before any token is written.
     */
    override fun toJson(writer: JsonWriter, value_: MissedCall?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("calleeId")
        stringAdapter.toJson(writer, value_.calleeId)
        writer.name("callerId")
        stringAdapter.toJson(writer, value_.callerId)
        writer.name("calleeTeamId")
        // The team ids are written even when they hold the default 0, so the output always
        // contains both keys.
        longAdapter.toJson(writer, value_.calleeTeamId)
        writer.name("callerTeamId")
        longAdapter.toJson(writer, value_.callerTeamId)
        writer.name("channelName")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("encryptedRandomKey")
        stringAdapter.toJson(writer, value_.encryptedRandomKey)
        writer.endObject()
    }
}
