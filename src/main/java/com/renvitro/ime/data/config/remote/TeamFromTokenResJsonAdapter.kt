/*
 * Moshi adapter that maps TeamFromTokenRes to and from a JSON object with one owner field.
 * fromJson matches names against options, passes the owner value to the nested TeamTokenOwnerRes
 * adapter and skips unknown keys. It builds the result only after endObject, once owner is set.
 * toJson writes the same shape back.
 */
package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamFromTokenResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamFromTokenRes>() {
  /**
   * selectName returns 0 for the owner key and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("owner")

  private val teamTokenOwnerResAdapter: JsonAdapter<TeamTokenOwnerRes> = moshi.adapter(TeamTokenOwnerRes::class.java, emptySet(), "owner")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TeamFromTokenRes").append(')')
  }

  override fun fromJson(reader: JsonReader): TeamFromTokenRes {
    var owner: TeamTokenOwnerRes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for owner fails here, not later as a missing property.
            owner = teamTokenOwnerResAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner",
                "owner", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent owner, for example in {} or in an object with only unknown keys, throws
    // missingProperty.
    return TeamFromTokenRes(
        owner = owner ?: throw Util.missingProperty("owner", "owner", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamFromTokenRes?) {
    // A null value cannot be written directly; nullSafe() must wrap the adapter to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("owner")
    teamTokenOwnerResAdapter.toJson(writer, value_.owner)
    writer.endObject()
  }
}
