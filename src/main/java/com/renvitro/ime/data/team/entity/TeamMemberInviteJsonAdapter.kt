/*
 * Converts TeamMemberInvite to and from a JSON object whose keys phone and userId are both
 * required non-null strings. Reading maps each key to an index through the options table, fills
 * local variables, skips unknown keys and builds the object only after the whole JSON object is
 * consumed. Writing emits both keys in a fixed order through one shared string adapter.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamMemberInviteJsonAdapter(moshi: Moshi) : JsonAdapter<TeamMemberInvite>() {
  /**
   * The index order here is what selectName returns and what the branches in fromJson rely on, so
   * reordering the names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TeamMemberInvite").append(')') }

  public override fun fromJson(reader: JsonReader): TeamMemberInvite {
    var phone: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, while a repeated key just overwrites the earlier value.
        0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported only here, after endObject, with phone checked before userId.
    return TeamMemberInvite(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamMemberInvite?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
