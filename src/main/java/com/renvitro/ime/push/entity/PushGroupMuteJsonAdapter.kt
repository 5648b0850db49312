/*
 * Converts PushGroupMute to and from a JSON object whose keys groupId and state are both required.
 * fromJson accepts keys in any order and skips unknown ones. If a key repeats, the last value
 * wins. Missing keys are checked only after the closing brace has been consumed.
 */
package com.renvitro.ime.push.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PushGroupMuteJsonAdapter(moshi: Moshi) : JsonAdapter<PushGroupMute>() {
  /**
   * The indices 0 and 1 matched in fromJson follow the order of these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

  /**
   * Capacity 35 equals 21 prefix characters, plus 13 for the type name, plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PushGroupMute").append(')') }

  public override fun fromJson(reader: JsonReader): PushGroupMute {
    var groupId: String? = null
    var state: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            groupId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("groupId", "groupId",
                reader)
        }
        1 -> {
            // A JSON null for state is rejected rather than defaulted to 0.
            state = intAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushGroupMute(
        groupId = groupId ?: throw missingProperty("groupId", "groupId", reader),
        state = state ?: throw missingProperty("state", "state", reader)
    )
  }

  /**
   * Both keys are always written, so a null value has to be handled by a nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: PushGroupMute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
