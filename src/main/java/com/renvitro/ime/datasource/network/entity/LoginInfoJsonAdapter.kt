/*
 * Converts LoginInfo to and from JSON objects with Moshi, using one delegate adapter per value
 * type, each obtained once from the Moshi instance passed in. fromJson matches each key by its
 * position in the options list and records in a bitmask which fields with defaults were present.
 * It then builds the result either through the normal constructor or through a cached reflective
 * constructor that fills in defaults. A JSON null is rejected for every key except kgcUser. toJson
 * writes all nine keys.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginInfo>() {
  /**
   * The index of each name is what selectName returns, so the numbered branches in fromJson depend
   * on this order; inserting or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kgcUser",
      "accessToken", "refreshToken", "tokenExpiresIn", "firstLogin", "firstBindCard",
      "userKeyVersion", "pushAccount", "changePassword")

  private val nullableKgcUserAdapter: JsonAdapter<KgcUser?> = moshi.adapter(KgcUser::class.java,
      emptySet(), "kgcUser")

  /**
   * Shared by accessToken, refreshToken and pushAccount, just as booleanAdapter serves all three
   * Boolean fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "tokenExpiresIn")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "firstLogin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "userKeyVersion")

  @Volatile
  private var constructorRef: Constructor<LoginInfo>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LoginInfo").append(')') }

  override fun fromJson(reader: JsonReader): LoginInfo {
    var kgcUser: KgcUser? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var tokenExpiresIn: Long? = null
    // The starting values of the four defaulted fields are placeholders, and the synthetic
    // constructor ignores each one whose mask bit is still set.
    var firstLogin: Boolean? = false
    var firstBindCard: Boolean? = false
    var userKeyVersion: Int? = 0
    var pushAccount: String? = null
    var changePassword: Boolean? = null
    // All bits start set, and a set bit tells the synthetic constructor to use the default for the
    // parameter at that position; bits 4 to 7 belong to firstLogin, firstBindCard, userKeyVersion
    // and pushAccount.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> kgcUser = nullableKgcUserAdapter.fromJson(reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refreshToken", reader)
        3 -> tokenExpiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenExpiresIn",
            "tokenExpiresIn", reader)
        4 -> {
          firstLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstLogin",
              "firstLogin", reader)
          // Clears bit 4 (0x10), so the value read here is used in place of the default;
          // 0xffffffef is -1 with only that bit off.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          firstBindCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstBindCard",
              "firstBindCard", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          userKeyVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userKeyVersion",
              "userKeyVersion", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          pushAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushAccount",
              "pushAccount", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> changePassword = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changePassword",
            "changePassword", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals -1 with bits 4 to 7 cleared (0x10+0x20+0x40+0x80 = 0xf0), which happens only
    // when all four defaulted keys were read; for example, a payload without userKeyVersion leaves
    // bit 6 set and takes the else branch.
    if (mask0 == 0xffffff0f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LoginInfo(
          accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
          refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
          tokenExpiresIn = tokenExpiresIn ?: throw Util.missingProperty("tokenExpiresIn", "tokenExpiresIn", reader),
          kgcUser = kgcUser,
          firstLogin = firstLogin!!,
          firstBindCard = firstBindCard!!,
          userKeyVersion = userKeyVersion!!,
          pushAccount = pushAccount as String,
          changePassword = changePassword ?: throw Util.missingProperty("changePassword", "changePassword", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter types must match the synthetic constructor exactly: the nine properties in
        // declaration order, then an Int mask and the marker type, whose slot receives the
        // trailing null below.
        localConstructor = LoginInfo::class.java.getDeclaredConstructor(KgcUser::class.java,
            String::class.java, String::class.java, Long::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Required fields missing from the JSON still throw before the call; for defaulted fields
      // the placeholders are passed, and the bits left set in mask0 make the constructor
      // substitute its own defaults.
      return localConstructor.newInstance(
          kgcUser,
          accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
          refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
          tokenExpiresIn ?: throw Util.missingProperty("tokenExpiresIn", "tokenExpiresIn", reader),
          firstLogin,
          firstBindCard,
          userKeyVersion,
          pushAccount,
          changePassword ?: throw Util.missingProperty("changePassword", "changePassword", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoginInfo?) {
    // Only a null top-level value is refused; a null kgcUser inside it is written through the
    // nullable adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list.
    writer.beginObject()
    writer.name("kgcUser")
    nullableKgcUserAdapter.toJson(writer, value_.kgcUser)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("tokenExpiresIn")
    longAdapter.toJson(writer, value_.tokenExpiresIn)
    writer.name("firstLogin")
    booleanAdapter.toJson(writer, value_.firstLogin)
    writer.name("firstBindCard")
    booleanAdapter.toJson(writer, value_.firstBindCard)
    writer.name("userKeyVersion")
    intAdapter.toJson(writer, value_.userKeyVersion)
    writer.name("pushAccount")
    stringAdapter.toJson(writer, value_.pushAccount)
    writer.name("changePassword")
    booleanAdapter.toJson(writer, value_.changePassword)
    writer.endObject()
  }
}
