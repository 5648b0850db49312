/*
 * Converts JSON objects to and from UserFromTokenRes with Moshi, matching field names against a
 * fixed option table whose index order drives the when branches in fromJson. Three delegate
 * adapters taken from the Moshi instance handle the values: optional strings, required strings and
 * optional longs. fromJson keeps each field in a local, skips unknown names, and fails if id or
 * nickname is null or absent. toJson writes all six names, nulls included, and refuses a null root
 * value.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserFromTokenResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserFromTokenRes>() {
  /**
   * Index order here must match the when branches in fromJson, so avatar is 0 and teamName is 5;
   * selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "id", "nickname",
      "phone", "teamId", "teamName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java,
      emptySet(), "teamId")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserFromTokenRes").append(')') }

  override fun fromJson(reader: JsonReader): UserFromTokenRes {
    reader.beginObject()
    var avatar: String? = null
    var id: String? = null
    var nickname: String? = null
    var phone: String? = null
    var teamId: Long? = null
    var teamName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> avatar = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for id fails here, while a missing id is caught only after the
        // loop, when the object is built.
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> nickname = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nickname", "nickname", reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        4 -> teamId = nullableLongAdapter.fromJson(reader)
        5 -> teamName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field repeated in the input keeps its last value, since each branch simply overwrites its
    // local.
    return UserFromTokenRes(
        avatar = avatar,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        phone = phone,
        teamId = teamId,
        teamName = teamName
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserFromTokenRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("teamId")
    nullableLongAdapter.toJson(writer, value_.teamId)
    writer.name("teamName")
    nullableStringAdapter.toJson(writer, value_.teamName)
    writer.endObject()
  }
}
