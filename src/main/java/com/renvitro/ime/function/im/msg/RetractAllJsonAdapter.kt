/*
 * Converts RetractAll to and from a JSON object with the keys senderId, receiverId, teamId and
 * toTeamId, using Moshi's streaming reader and writer. The JSON key teamId fills the property
 * senderTeamId, and toTeamId fills receiverTeamId. fromJson matches each key by its position in
 * options and tracks in a bit mask whether toTeamId was seen. If it was seen, the object is built
 * directly. If not, a cached reflective default-arguments constructor is used so that
 * receiverTeamId gets its declared default. toJson writes all four keys in a fixed order.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetractAllJsonAdapter(moshi: Moshi) : JsonAdapter<RetractAll>() {
    /**
     * The order of these names sets the index that selectName returns, so the branches 0 to 3 in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("senderId", "receiverId", "teamId",
            "toTeamId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderId")

    /**
     * This one primitive long adapter reads both team ids. A JSON null makes it return null, which
     * fromJson turns into unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "senderTeamId")

    /**
     * The field is volatile so that a constructor looked up on one thread is visible to the
     * others. Concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<RetractAll>? = null

    override fun fromJson(reader: JsonReader): RetractAll? {
        var senderId: String? = null
        var receiverId: String? = null
        var senderTeamId: Long? = null
        // The 0L placeholder only reaches the default constructor while mask bit 0x8 is still set,
        // and in that case Kotlin's synthetic constructor uses the declared default instead of it.
        var receiverTeamId: Long = 0L
        // Each set bit marks a constructor parameter to take its default. Bit 3 (0x8) is
        // receiverTeamId, the fourth parameter. For example, when toTeamId is present, -1 and
        // 0x8.inv() gives 0x8.inv(), which is what the check after endObject tests for.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _value = stringAdapter.fromJson(reader)
                    senderId = _value ?: throw Util.unexpectedNull("senderId", "senderId", reader)
                }
                1 -> {
                    val _value = stringAdapter.fromJson(reader)
                    receiverId = _value ?: throw Util.unexpectedNull("receiverId", "receiverId", reader)
                }
                2 -> {
                    val _value = longAdapter.fromJson(reader)
                    senderTeamId = _value ?: throw Util.unexpectedNull("senderTeamId", "teamId", reader)
                }
                3 -> {
                    val _value = longAdapter.fromJson(reader)
                    receiverTeamId = _value ?: throw Util.unexpectedNull("receiverTeamId", "toTeamId", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // All parameters with default values were present in the JSON
        if (mask0 == 0x00000008.inv()) {
            return RetractAll(
                    senderId = senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
                    receiverId = receiverId ?: throw Util.missingProperty("receiverId", "receiverId", reader),
                    senderTeamId = senderTeamId ?: throw Util.missingProperty("senderTeamId", "teamId", reader),
                    receiverTeamId = receiverTeamId
            )
        } else {
            // Reflection throws for null arguments to primitives, so we need to pass mask
            // and DefaultConstructorMarker
            val localConstructor: Constructor<RetractAll> = this.constructorRef
                    ?: RetractAll::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // mask0 still has bit 3 set here, and null fills the DefaultConstructorMarker slot.
            // Missing required keys still throw missingProperty before the constructor runs.
            return localConstructor.newInstance(
                    senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
                    receiverId ?: throw Util.missingProperty("receiverId", "receiverId", reader),
                    senderTeamId ?: throw Util.missingProperty("senderTeamId", "teamId", reader),
                    receiverTeamId,
                    mask0, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RetractAll?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderId")
        stringAdapter.toJson(writer, value_.senderId)
        writer.name("receiverId")
        stringAdapter.toJson(writer, value_.receiverId)
        writer.name("teamId")
        // This writes senderTeamId under the key teamId, matching the mapping in fromJson so that
        // a round trip keeps the value.
        longAdapter.toJson(writer, value_.senderTeamId)
        writer.name("toTeamId")
        longAdapter.toJson(writer, value_.receiverTeamId)
        writer.endObject()
    }

    /**
     * The capacity 32 is exactly the length of "GeneratedJsonAdapter(RetractAll)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RetractAll").append(')')
    }
}
