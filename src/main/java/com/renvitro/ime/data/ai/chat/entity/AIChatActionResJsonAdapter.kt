/*
 * Converts AIChatActionRes to and from JSON with Moshi. fromJson reads known fields into nullable
 * locals through the string, boolean or int delegate adapters and notes in a bit mask whether
 * "icon" appeared. It then uses the primary constructor, or a reflected default-arguments
 * constructor cached in constructorRef across calls so icon gets its default. toJson writes all
 * five fields in a fixed order.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AIChatActionResJsonAdapter(moshi: Moshi) : JsonAdapter<AIChatActionRes>() {
    /**
     * Indexes 0 to 4 returned by selectName follow this order and match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "name", "free", "state", "icon"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "free"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "state"
    )

    @Volatile
    private var constructorRef: Constructor<AIChatActionRes>? = null

    override fun toString(): String {
        // The capacity 37 equals the length of the result, GeneratedJsonAdapter(AIChatActionRes).
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("AIChatActionRes").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AIChatActionRes? {
        var code: String? = null
        var name: String? = null
        var free: Boolean? = null

        var state: Int? = null
        var icon: String? = null

        // Bit 4 is cleared once "icon" is read; the other properties have no default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, while an absent key is caught
                // later by missingProperty.
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                2 -> free = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("free", "free", reader)

                3 -> state = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)

                4 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 0b010000.inv()
                }

                -1 -> {
                    // -1 marks a name not in options; both name and value are skipped so unknown
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // From -1, clearing bit 4 (value 16) gives -17, which is -0b0010001, so this branch runs
        // only after icon was read, and icon!! holds a value.
        return if (mask == -0b0010001) {
            AIChatActionRes(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                free = free ?: throw Util.missingProperty("free", "free", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                icon = icon!!
            )
        } else {
            // Fall back to the synthetic default-arguments constructor so "icon" gets its default value
            val localConstructor: Constructor<AIChatActionRes> = constructorRef ?: let {
                // Takes the five properties, an int mask and the marker; only bit 4 matters, since
                // icon is the one defaulted parameter, and a set bit selects its empty default.
                val newConstructor = AIChatActionRes::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = newConstructor
                newConstructor
            }
            // The trailing null fills the marker parameter; required fields are still checked
            // before the call.
            localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                free ?: throw Util.missingProperty("free", "free", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                icon,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AIChatActionRes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("free")
        booleanAdapter.toJson(writer, value.free)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        // icon is always written, even when it holds the empty default.
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)

        writer.endObject()
    }
}
