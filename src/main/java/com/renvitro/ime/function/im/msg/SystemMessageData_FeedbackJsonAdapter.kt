/*
 * Maps SystemMessageData.Feedback to and from a JSON object with the keys "content", "reply",
 * "replyId" and "feedbackId". One String adapter serves the three text fields, and one Long
 * adapter serves "feedbackId"; both come from the Moshi instance passed in. fromJson accepts the
 * keys in any order, skips unknown ones and then requires all four to be present and non-null.
 * toJson writes them back in the fixed order content, reply, replyId, feedbackId.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemMessageData_FeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<SystemMessageData.Feedback>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "reply",
            "replyId", "feedbackId")

    /**
     * Shared by content, reply and replyId, even though only "content" is named in the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "content")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "feedbackId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SystemMessageData.Feedback" + ")"
    }

    override fun fromJson(reader: JsonReader): SystemMessageData.Feedback {
        var content: String? = null
        var reply: String? = null
        var replyId: String? = null
        var feedbackId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow the order of names in options: 0 content, 1 reply, 2 replyId, 3
            // feedbackId; -1 means an unknown key.
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> reply = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reply", "reply", reader)
                // Unlike FeedBackRetract, replyId here is read through the String adapter and
                // stored as a String.
                2 -> replyId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyId", "replyId", reader)
                3 -> feedbackId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feedbackId", "feedbackId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in constructor order, so when several keys are missing the
        // exception names the first one; for example, {"reply":"x"} reports "content".
        return SystemMessageData.Feedback(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                reply = reply ?: throw Util.missingProperty("reply", "reply", reader),
                replyId = replyId ?: throw Util.missingProperty("replyId", "replyId", reader),
                feedbackId = feedbackId ?: throw Util.missingProperty("feedbackId", "feedbackId", reader)
        )
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: SystemMessageData.Feedback?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("reply")
        stringAdapter.toJson(writer, value_.reply)
        writer.name("replyId")
        stringAdapter.toJson(writer, value_.replyId)
        writer.name("feedbackId")
        longAdapter.toJson(writer, value_.feedbackId)
        writer.endObject()
    }
}
