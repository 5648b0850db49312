/*
 * Converts a password-reset request between a JSON object and ResetPasswordReq using Moshi.
 * fromJson walks the object's names through the options table, decodes each known value with the
 * shared String or Int adapter into a local nullable, and builds the result only after all five
 * fields have been seen. toJson writes the same five keys in a fixed order. An explicit JSON null
 * or an absent key for any field stops reading with an exception.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResetPasswordReqJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordReq>() {
  /**
   * The position of each name here is the branch number matched in fromJson, so any reordering
   * must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "code", "password",
      "confirmPassword", "type")

  /**
   * This one String adapter is shared by all four text fields, even though it was looked up under
   * the username name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ResetPasswordReq").append(')')
    }

  public override fun fromJson(reader: JsonReader): ResetPasswordReq {
    var username: String? = null
    var code: String? = null
    var password: String? = null
    var confirmPassword: String? = null
    var type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options, so a key such as "extra" is skipped with
      // its value instead of being rejected.
      when (reader.selectName(options)) {
        // A JSON null fails here at once, while an absent key is only caught after the loop.
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        3 -> confirmPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmPassword",
            "confirmPassword", reader)
        4 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null means its key never appeared; e.g.
    // {"username":"a","code":"1","password":"p","confirmPassword":"p"} throws for type.
    return ResetPasswordReq(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        confirmPassword = confirmPassword ?: throw
            Util.missingProperty("confirmPassword", "confirmPassword", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ResetPasswordReq?): Unit {
    // A null value cannot be written; callers that need JSON null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys always come out in this order, whatever order they were read in.
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("confirmPassword")
    stringAdapter.toJson(writer, value.confirmPassword)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
