/*
 * Converts SelfieAddedReq to and from a JSON object whose five optional boolean keys share one
 * nullable Boolean delegate adapter. fromJson records in a bit mask which keys appeared and uses
 * the mask to pick a construction path. When every key was present it calls the primary
 * constructor; otherwise it calls the Kotlin synthetic defaults constructor, which it looks up by
 * reflection and caches. toJson writes all five keys back in the same order.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SelfieAddedReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfieAddedReq>() {
    /**
     * Index order drives the when branches in fromJson, running from addByCard at 0 to phoneSearch
     * at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addByCard", "addByGroup",
            "addByQrcode", "addCheck", "phoneSearch")

    /**
     * The boxed Boolean type lets a JSON null be read as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addByCard")

    /**
     * The reflective constructor is cached once found; volatile makes it visible across threads,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SelfieAddedReq>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SelfieAddedReq").append(')')
    }

    override fun fromJson(reader: JsonReader): SelfieAddedReq {
        reader.beginObject()
        // Each key that is read clears its own bit, from addByCard at bit 0 (1) up to phoneSearch
        // at bit 4 (16).
        var mask = -1
        var addByCard: Boolean? = null
        var addByGroup: Boolean? = null
        var addByQrcode: Boolean? = null
        var addCheck: Boolean? = null
        var phoneSearch: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present.
                    addByCard = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    addByGroup = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    addByQrcode = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    addCheck = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    phoneSearch = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all five bits gives -1 and not 31 = 0xffffffe0 (-32), which means every key was
        // present.
        if (mask == 0xffffffe0.toInt()) {
            return SelfieAddedReq(
                addByCard = addByCard,
                addByGroup = addByGroup,
                addByQrcode = addByQrcode,
                addCheck = addCheck,
                phoneSearch = phoneSearch
            )
        } else {
            // For example, if only addByCard and addCheck are present the mask is 0xfffffff6. Bits
            // 1, 2 and 4 stay set, so the synthetic constructor applies the declared null defaults
            // to addByGroup, addByQrcode and phoneSearch. Because those defaults are null, the
            // result matches what the primary path would build.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SelfieAddedReq::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the constructor's DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                addByCard,
                addByGroup,
                addByQrcode,
                addCheck,
                phoneSearch,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SelfieAddedReq?) {
        // A null value is rejected; wrap this adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is passed to the writer, including null values, and the writer's
        // serializeNulls setting decides whether those nulls appear in the output.
        writer.beginObject()
        writer.name("addByCard")
        nullableBooleanAdapter.toJson(writer, value_.addByCard)
        writer.name("addByGroup")
        nullableBooleanAdapter.toJson(writer, value_.addByGroup)
        writer.name("addByQrcode")
        nullableBooleanAdapter.toJson(writer, value_.addByQrcode)
        writer.name("addCheck")
        nullableBooleanAdapter.toJson(writer, value_.addCheck)
        writer.name("phoneSearch")
        nullableBooleanAdapter.toJson(writer, value_.phoneSearch)
        writer.endObject()
    }
}
