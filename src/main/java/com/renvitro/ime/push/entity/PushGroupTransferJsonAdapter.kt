/*
 * Converts PushGroupTransfer to and from a JSON object with the required string keys groupId and
 * userId, using one string adapter for both fields. fromJson fills nullable locals while scanning
 * keys and skips unknown ones. It builds the object only after the closing brace, once both values
 * are present. toJson writes groupId and then userId.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PushGroupTransferJsonAdapter(moshi: Moshi) : JsonAdapter<PushGroupTransfer>() {
  /**
   * This order fixes the indices used in fromJson: groupId is 0 and userId is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  /**
   * Capacity 39 is 21 prefix characters, 17 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PushGroupTransfer").append(')') }

  public override fun fromJson(reader: JsonReader): PushGroupTransfer {
    var groupId: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            groupId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("groupId", "groupId",
                reader)
        }
        1 -> {
            userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For the input {"groupId":"g"} the loop ends with userId still null, so this throws
    // missingProperty for userId.
    return PushGroupTransfer(
        groupId = groupId ?: throw missingProperty("groupId", "groupId", reader),
        userId = userId ?: throw missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushGroupTransfer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
