/*
 * Converts IndexMessage to and from a JSON object with ten keys, using per-type adapters taken
 * from the Moshi instance it is built with. Reading matches each key by its position in options
 * and keeps the values in local variables. It then checks the required fields and builds the
 * object. It calls the constructor directly when all four defaulted values were present. Otherwise
 * it uses the Kotlin defaults constructor, found by reflection and cached in constructorRef. Two
 * JSON names differ from their property names: teamId carries senderTeamId and toTeamId carries
 * receiverTeamId.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class IndexMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IndexMessage>() {
    /**
     * The position of each name matters, because selectName returns that index and the when
     * branches in fromJson are numbered by it, so inserting or reordering a name means renumbering
     * those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "senderId",
            "receiverId",
            "teamId",
            "indexText",
            "contentType",
            "index",
            "toTeamId",
            "isAtAll",
            "atUserIds",
            "extra",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "senderId")
    /**
     * Serves both senderTeamId and receiverTeamId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "senderTeamId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "contentType")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "index")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAtAll")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "atUserIds")
    /**
     * Resolves to whatever ByteArray adapter the given Moshi has registered, so the JSON form of
     * extra depends on that instance.
     */
    private val nullableByteArrayAdapter: JsonAdapter<ByteArray?> =
        moshi.adapter(ByteArray::class.java, emptySet(), "extra")

    @Volatile
    private var constructorRef: Constructor<IndexMessage>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("IndexMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): IndexMessage {
        var senderId: String? = null
        var receiverId: String? = null
        var senderTeamId: Long? = null
        var indexText: String? = null
        var contentType: Int? = null
        var index: String? = null
        // These two start non-null; the direct branch below needs both mask bits cleared, which
        // only happens once both were read, so its !! cannot throw.
        var receiverTeamId: Long? = 0L
        var isAtAll: Boolean? = false
        var atUserIds: List<String>? = null
        var extra: ByteArray? = null
        // In the defaults constructor, bit n set means parameter n takes its declared default; -1
        // marks all of them, and only bits 6 to 9 (receiverTeamId, isAtAll, atUserIds, extra) are
        // ever cleared below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here at once, while an absent field
                    // is only caught after endObject by missingProperty.
                    senderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId",
                        "senderId", reader)
                }
                1 -> {
                    receiverId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverId",
                        "receiverId", reader)
                }
                2 -> {
                    senderTeamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderTeamId", "teamId",
                        reader)
                }
                3 -> {
                    indexText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexText", "indexText",
                        reader)
                }
                4 -> {
                    contentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType",
                        reader)
                }
                // index has no mask bit, so an absent key and a JSON null both leave it null.
                5 -> {
                    // Nullable value, allow nulls.
                    index = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    receiverTeamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverTeamId",
                        "toTeamId", reader)
                    // Explicitly provided, so the default value is not used
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isAtAll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAtAll", "isAtAll",
                        reader)
                    // Explicitly provided, so the default value is not used
                    mask0 = mask0 and 0x80.inv()
                }
                // Here a JSON null is accepted and still clears the bit, so an explicit null
                // replaces the default while an absent key keeps it.
                8 -> {
                    atUserIds = nullableListOfStringAdapter.fromJson(reader)
                    // Explicitly provided, so the default value is not used
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    extra = nullableByteArrayAdapter.fromJson(reader)
                    // Explicitly provided, so the default value is not used
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC3F is -1 with bits 6 to 9 cleared. For example, JSON without isAtAll leaves bit
        // 7 set, which gives mask0 = 0xFFFFFCBF, so the reflective path runs and isAtAll gets its
        // default.
        if (mask0 == 0xFFFFFC3F.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return IndexMessage(
                senderId = senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
                receiverId = receiverId ?: throw Util.missingProperty("receiverId", "receiverId",
                    reader),
                senderTeamId = senderTeamId ?: throw Util.missingProperty("senderTeamId", "teamId", reader),
                indexText = indexText ?: throw Util.missingProperty("indexText", "indexText", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                index = index,
                receiverTeamId = receiverTeamId!!,
                isAtAll = isAtAll!!,
                atUserIds = atUserIds,
                extra = extra
            )
        } else {
            // Reflectively invoke the synthetic defaults-constructor
            val localConstructor: Constructor<IndexMessage> = this.constructorRef ?:
                IndexMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, ByteArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    // The parameter list must match IndexMessage's declared parameter types,
                    // followed by the int mask and the marker, or getDeclaredConstructor throws
                    // NoSuchMethodException.
                    this@IndexMessageJsonAdapter.constructorRef = this
                }
            // Required fields are still checked here; values in masked slots are ignored by the
            // constructor, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                senderId ?: throw Util.missingProperty("senderId", "senderId", reader),
                receiverId ?: throw Util.missingProperty("receiverId", "receiverId",
                    reader),
                senderTeamId ?: throw Util.missingProperty("senderTeamId", "teamId", reader),
                indexText ?: throw Util.missingProperty("indexText", "indexText", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                index,
                receiverTeamId,
                isAtAll,
                atUserIds,
                extra,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all ten keys in the order of options; whether a null-valued key appears in the output
     * follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: IndexMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderId")
        stringAdapter.toJson(writer, value_.senderId)
        writer.name("receiverId")
        stringAdapter.toJson(writer, value_.receiverId)
        writer.name("teamId")
        longAdapter.toJson(writer, value_.senderTeamId)
        writer.name("indexText")
        stringAdapter.toJson(writer, value_.indexText)
        writer.name("contentType")
        intAdapter.toJson(writer, value_.contentType)
        writer.name("index")
        nullableStringAdapter.toJson(writer, value_.index)
        writer.name("toTeamId")
        longAdapter.toJson(writer, value_.receiverTeamId)
        writer.name("isAtAll")
        booleanAdapter.toJson(writer, value_.isAtAll)
        writer.name("atUserIds")
        nullableListOfStringAdapter.toJson(writer, value_.atUserIds)
        writer.name("extra")
        nullableByteArrayAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
