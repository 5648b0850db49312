/*
 * Converts TeamIbcKey to and from JSON, mapping encKey to the key encTeam and signKey to signTeam,
 * while version keeps its name. fromJson collects the values into nullable locals and skips
 * unknown keys. It throws if any of the three values is null or absent. toJson writes the three
 * keys in a fixed order.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TeamIbcKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamIbcKey>() {
  /**
   * These are the JSON names, not the property names, so indexes 0 to 2 line up with the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encTeam", "signTeam", "version")

  /**
   * One adapter serves both encKey and signKey.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encKey")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  /**
   * The capacity of 32 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 10
   * for "TeamIbcKey", and 1 for ")".
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TeamIbcKey").append(')')
  }

  public override fun fromJson(reader: JsonReader): TeamIbcKey {
    var encKey: String? = null
    var signKey: String? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The property name and the JSON name are both passed, so an error can mention encKey and
        // encTeam together.
        0 -> encKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encKey",
            "encTeam", reader)
        1 -> signKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signKey",
            "signTeam", reader)
        2 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole unknown value, so extra keys never cause a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so a missing encTeam is reported before a missing signTeam
    // or version.
    return TeamIbcKey(
        encKey ?: throw Util.missingProperty("encKey", "encTeam", reader),
        signKey ?: throw Util.missingProperty("signKey", "signTeam", reader),
        version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * A null value throws at once instead of writing a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: TeamIbcKey?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encTeam")
    stringAdapter.toJson(writer, value.encKey)
    writer.name("signTeam")
    stringAdapter.toJson(writer, value.signKey)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
