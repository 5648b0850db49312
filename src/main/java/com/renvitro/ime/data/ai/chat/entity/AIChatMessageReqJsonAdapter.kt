/*
 * Converts AIChatMessageReq to and from a JSON object with the keys engineId, action, messages and
 * personaCode. The int, string and message-list adapters are resolved from the Moshi instance
 * once, at construction, and reused on every call; action and personaCode share the one string
 * adapter. Reading matches each key against a precomputed options table, and the index that comes
 * back picks the field to fill. Writing emits the four keys in a fixed order.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AIChatMessageReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AIChatMessageReq>() {
    /**
     * Order matters: selectName returns the position in this list, so 0 is engineId and 3 is
     * personaCode, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("engineId", "action",
            "messages", "personaCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "engineId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "action")

    private val listOfAIChatMessageAdapter: JsonAdapter<List<AIChatMessage>> =
            moshi.adapter<List<AIChatMessage>>(Types.newParameterizedType(List::class.java,
            AIChatMessage::class.java), emptySet(), "messages")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AIChatMessageReq").append(')')
    }

    /**
     * Each known key is read into a nullable local, and a JSON null for any of them throws. After
     * the object closes, any key never seen throws a missing-property error, so all four keys are
     * required. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): AIChatMessageReq {
        var engineId: Int? = null
        var action: String? = null
        var messages: List<AIChatMessage>? = null
        var aiCharacter: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> engineId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("engineId", "engineId", reader)
                1 -> action = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("action", "action", reader)
                2 -> messages = listOfAIChatMessageAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("messages", "messages", reader)
                // The JSON key personaCode fills the aiCharacter property, so the error names
                // both.
                3 -> aiCharacter = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("aiCharacter", "personaCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AIChatMessageReq(
            engineId = engineId ?: throw Util.missingProperty("engineId", "engineId", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
            aiCharacter = aiCharacter ?: throw Util.missingProperty("aiCharacter",
                "personaCode", reader)
        )
    }

    /**
     * A null value throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AIChatMessageReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("engineId")
        intAdapter.toJson(writer, value.engineId)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("messages")
        listOfAIChatMessageAdapter.toJson(writer, value.messages)
        writer.name("personaCode")
        stringAdapter.toJson(writer, value.aiCharacter)
        writer.endObject()
    }
}
