/*
 * Converts UserReq to and from JSON objects with eight optional fields. fromJson reads the keys in
 * any order, keeps each value and clears one bit in a mask for each key it sees. It then builds
 * the object directly when all eight keys were present, or else through a cached reflective
 * constructor. toJson always writes the same eight names in a fixed order. The three value
 * adapters are shared between fields of the same type.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserReqJsonAdapter(moshi: Moshi) : JsonAdapter<UserReq>() {
  /**
   * The position of each name is the index that selectName returns, so it must match the branch
   * numbers and mask bits in fromJson, from nickname at 0 up to sound at 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nickname", "gender", "birthday",
      "districtCode", "avatar", "indexType", "visible", "sound")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "gender")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "birthday")

  @Volatile
  private var constructorRef: Constructor<UserReq>? = null

  override fun toString(): String {
    return buildString(29) {
      append("GeneratedJsonAdapter(").append("UserReq").append(')') }
  }

  override fun fromJson(reader: JsonReader): UserReq {
    var nickname: String? = null
    var gender: Int? = null
    var birthday: Long? = null
    var districtCode: String? = null
    var avatar: String? = null
    var indexType: Int? = null
    var visible: Int? = null
    var sound: String? = null
    // Every bit starts set, and key i clears bit i. A key that is present with an explicit null
    // still clears its bit, so the field is given null and not its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not among the eight are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          gender = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          birthday = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          districtCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          indexType = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          visible = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          sound = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffff00 only when all eight low bits were cleared. For example, a body
    // with only nickname and gender leaves the mask at 0xfffffffc, which takes the else branch.
    if (mask == 0xffffff00.toInt()) {
      return UserReq(
        nickname = nickname,
        gender = gender,
        birthday = birthday,
        districtCode = districtCode,
        avatar = avatar,
        indexType = indexType,
        visible = visible,
        sound = sound
      )
    } else {
      // This is the constructor that takes the eight values plus a bitmask and a marker. Kotlin
      // applies a parameter's default for each bit still set. It is looked up once, and @Volatile
      // makes the cached reference visible to other threads.
      val localConstructor: Constructor<UserReq> = this.constructorRef ?:
          UserReq::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // In the nickname-and-gender example, bits 2 to 7 are set, so birthday through sound take
      // their declared defaults. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          nickname,
          gender,
          birthday,
          districtCode,
          avatar,
          indexType,
          visible,
          sound,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserReq?) {
    if (value_ == null) {
      // A null top-level value is rejected here. Null handling belongs to a nullSafe() wrapper
      // around this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nickname")
    // Fields that hold null go through the nullable adapters, and the writer's serializeNulls
    // setting decides whether those names appear in the output.
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("gender")
    nullableIntAdapter.toJson(writer, value_.gender)
    writer.name("birthday")
    nullableLongAdapter.toJson(writer, value_.birthday)
    writer.name("districtCode")
    nullableStringAdapter.toJson(writer, value_.districtCode)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("indexType")
    nullableIntAdapter.toJson(writer, value_.indexType)
    writer.name("visible")
    nullableIntAdapter.toJson(writer, value_.visible)
    writer.name("sound")
    nullableStringAdapter.toJson(writer, value_.sound)
    writer.endObject()
  }
}
