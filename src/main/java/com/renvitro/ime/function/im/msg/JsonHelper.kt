/*
 * Holds one lazily built Moshi shared by the message code, with ByteArray mapped to a Base64
 * string. Its reified helpers look up an adapter for the full static type T, generic arguments
 * included.
 */
package com.renvitro.ime.function.im.msg

import android.util.Base64
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

object JsonHelper {
    @PublishedApi
    internal val moshi by lazy {
        Moshi.Builder()
            .add(ByteArray::class.java, ByteArrayAdapter())
            .build()
    }

    inline fun <reified T> T.toJson() : String {
        return moshi.adapter<T>().toJson(this)
    }

    inline fun <reified T> fromJson(string: String) : T? {
        return moshi.adapter<T>().fromJson(string)
    }

    class ByteArrayAdapter : JsonAdapter<ByteArray>() {

        override fun fromJson(reader: JsonReader): ByteArray? {
            // toJson writes null for null or empty arrays
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull<ByteArray>()
            }
            // An empty string also decodes to null, so an empty array written by toJson comes back
            // as null, not as an empty array.
            return reader.nextString()?.takeIf { it.isNotEmpty() }?.let {
                Base64.decode(it, Base64.NO_WRAP)
            }

        }

        override fun toJson(writer: JsonWriter, value: ByteArray?) {
            if (value == null || value.isEmpty()) {
                writer.nullValue()
            } else {
                writer.value(Base64.encodeToString(value, Base64.NO_WRAP))
            }
        }

    }
}
