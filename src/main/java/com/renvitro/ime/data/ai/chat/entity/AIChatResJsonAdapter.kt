/*
 * Reads and writes AIChatRes as a JSON object with "choices" and "usage" keys, handing each value
 * to the Moshi adapter for its type. fromJson records which keys appeared in a bitmask. When both
 * keys appear it calls the constructor directly. Otherwise it calls the default-argument
 * constructor, found by reflection and cached, which fills each missing parameter with its
 * declared default. toJson always writes both keys in a fixed order.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AIChatResJsonAdapter(moshi: Moshi) : JsonAdapter<AIChatRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("choices", "usage")

    private val listOfChoiceAdapter: JsonAdapter<List<AIChatRes.Choice>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AIChatRes.Choice::class.java), emptySet(), "choices")

    private val nullableUsageAdapter: JsonAdapter<AIChatRes.Usage?> = moshi.adapter(AIChatRes.Usage::class.java,
            emptySet(), "usage")

    @Volatile
    private var constructorRef: Constructor<AIChatRes>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AIChatRes").append(')') }

    override fun fromJson(reader: JsonReader): AIChatRes {
        var choices: List<AIChatRes.Choice>? = null
        var usage: AIChatRes.Usage? = null
        // Starts with every bit set. Bit 0 clears when "choices" is read and bit 1 when "usage" is
        // read, so a bit still set marks a parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "choices" throws here instead of falling back to a
                    // default value.
                    choices = listOfChoiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choices", "choices",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    usage = nullableUsageAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both keys were present; a body with
        // only "choices" leaves mask0 at 0xFFFFFFFE and takes the else branch.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            AIChatRes(
                choices = choices!!,
                usage = usage
            )
        }
        else {
            // The reflective lookup runs only while constructorRef is null. After that the stored
            // constructor is reused, and @Volatile makes the stored reference visible to other
            // threads.
            val localConstructor = constructorRef ?:
                AIChatRes::class.java.getDeclaredConstructor(List::class.java,
                    AIChatRes.Usage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                choices,
                usage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AIChatRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choices")
        listOfChoiceAdapter.toJson(writer, value_.choices)
        writer.name("usage")
        nullableUsageAdapter.toJson(writer, value_.usage)
        writer.endObject()
    }
}
