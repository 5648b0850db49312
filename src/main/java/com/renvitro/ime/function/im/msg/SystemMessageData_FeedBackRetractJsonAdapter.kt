/*
 * Reads and writes SystemMessageData.FeedBackRetract as a JSON object with one key, "replyId",
 * handled by a Long adapter. Other keys are skipped, and a missing or null "replyId" raises an
 * exception rather than producing a zero.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemMessageData_FeedBackRetractJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemMessageData.FeedBackRetract>() {
    private val options: JsonReader.Options = JsonReader.Options.of("replyId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "replyId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SystemMessageData.FeedBackRetract" + ")"
    }

    override fun fromJson(reader: JsonReader): SystemMessageData.FeedBackRetract {
        var replyId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "replyId". For -1, both the name and its value must be skipped, so that
            // the reader stays positioned on the next key.
            when (reader.selectName(options)) {
                0 -> replyId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyId", "replyId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never assigns replyId, so this line throws after the empty object has
        // been consumed.
        return SystemMessageData.FeedBackRetract(
                replyId = replyId ?: throw Util.missingProperty("replyId", "replyId", reader)
        )
    }

    /**
     * A null value throws; callers that may hold null need nullSafe(), which writes JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SystemMessageData.FeedBackRetract?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("replyId")
        longAdapter.toJson(writer, value_.replyId)
        writer.endObject()
    }
}
