/*
 * Moshi adapter that turns a JSON object into UserRes and back. fromJson matches keys against the
 * options table and reads each value through one of five typed adapters. Each defaultable property
 * it reads clears a bit in mask0. If all of them were present it calls the UserRes constructor
 * directly. Otherwise it finds the Kotlin defaults constructor by reflection once, caches it in
 * constructorRef, and passes mask0 so that absent properties take their declared defaults.
 */
package com.renvitro.ime.datasource.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserRes>() {

  /**
   * selectName returns the position of a key in this list, so "id" is 0 and "visible" is 15; these
   * indices must match the when branches and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "phone", "nickname",
      "gender", "avatar", "indexType", "hasPwd", "email", "district", "birthday", "code", "sound",
      "bindChannel", "channelCode", "channelManager", "visible")

  /**
   * Shared by id, nickname, code and channelCode; fromJson turns a null result from it into
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "phone")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gender")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasPwd")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "birthday")

  @Volatile
  private var constructorRef: Constructor<UserRes>? = null

  /**
   * Capacity 29 is exactly the length of "GeneratedJsonAdapter(UserRes)": 21 + 7 + 1 characters.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("UserRes").append(')')
    }

  override fun fromJson(reader: JsonReader): UserRes {
    var id: String? = null
    var phone: String? = null
    var nickname: String? = null
    var gender: Int? = null
    var avatar: String? = null
    var indexType: Int? = null
    // Defaultable primitives start at placeholder values instead of null because a missing one is
    // still passed into a primitive slot of the defaults constructor, where null could not be
    // unboxed; the constructor ignores the value when its mask bit is set.
    var hasPwd: Boolean? = false
    var email: String? = null
    var district: String? = null
    var birthday: Long? = 0L
    var code: String? = null
    var sound: String? = null
    var bindChannel: Boolean? = false
    var channelCode: String? = null
    var channelManager: Boolean? = false
    var visible: Int? = 0
    // All bits start set; reading a defaultable property clears bit n, where n is its constructor
    // position, e.g. phone clears bit 1 (0xfffffffd) and visible clears bit 15 (0xffff7fff).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For required properties a JSON null throws unexpectedNull here, while an absent key
        // throws missingProperty only after the loop ends.
        0 ->
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
            phone = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        3 -> gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
            reader)
        // avatar is nullable but clears no bit, so an absent key just leaves it null.
        4 -> avatar = nullableStringAdapter.fromJson(reader)
        5 -> indexType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexType",
            "indexType", reader)
        6 -> {
            hasPwd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPwd",
                "hasPwd", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
          }
        7 -> {
            email = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
          }
        8 -> {
            district = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffeff.toInt()
          }
        9 -> {
            birthday = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
                "birthday", reader)
            mask0 = mask0 and 0xfffffdff.toInt()
          }
        10 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        11 -> {
            sound = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
          }
        12 -> {
            bindChannel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindChannel",
                "bindChannel", reader)
            mask0 = mask0 and 0xffffefff.toInt()
          }
        13 -> {
            channelCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelCode",
                "channelCode", reader)
            mask0 = mask0 and 0xffffdfff.toInt()
          }
        14 -> {
            channelManager = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "channelManager", "channelManager", reader)
            mask0 = mask0 and 0xffffbfff.toInt()
          }
        15 -> {
            visible = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible", "visible",
                reader)
            mask0 = mask0 and 0xffff7fff.toInt()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName followed by skipValue moves the reader past the key and its whole value,
          // including any nested structure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff043d has bits 0, 2, 3, 4, 5 and 10 set along with the whole upper half, so it matches
    // only when all ten defaultable bits were cleared; if sound is absent, bit 11 stays set, mask0
    // becomes 0xffff0c3d and the reflective path is taken.
    if (mask0 == 0xffff043d.toInt()) {
      // Every property with a default value was present, so call the constructor directly.
      return UserRes(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        phone = phone,
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        avatar = avatar,
        indexType = indexType ?: throw Util.missingProperty("indexType", "indexType", reader),
        hasPwd = hasPwd as Boolean,
        email = email,
        district = district,
        birthday = birthday as Long,
        code = code ?: throw Util.missingProperty("code", "code", reader),
        sound = sound,
        bindChannel = bindChannel as Boolean,
        channelCode = channelCode as String,
        channelManager = channelManager as Boolean,
        visible = visible as Int
      )
    } else {
      // Some defaulted properties are absent; use the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: UserRes::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Long::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The arguments follow the eighteen declared parameter types: sixteen properties, then
      // mask0, whose set bits tell the constructor which arguments to replace with defaults, then
      // null in the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          phone,
          nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
          gender ?: throw Util.missingProperty("gender", "gender", reader),
          avatar,
          indexType ?: throw Util.missingProperty("indexType", "indexType", reader),
          hasPwd,
          email,
          district,
          birthday,
          code ?: throw Util.missingProperty("code", "code", reader),
          sound,
          bindChannel,
          channelCode,
          channelManager,
          visible,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options table, defaulted properties included; the
    // five nullable Strings go through nullableStringAdapter, so it hands their nulls to the
    // writer instead of rejecting them.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("indexType")
    intAdapter.toJson(writer, value_.indexType)
    writer.name("hasPwd")
    booleanAdapter.toJson(writer, value_.hasPwd)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("district")
    nullableStringAdapter.toJson(writer, value_.district)
    writer.name("birthday")
    longAdapter.toJson(writer, value_.birthday)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("sound")
    nullableStringAdapter.toJson(writer, value_.sound)
    writer.name("bindChannel")
    booleanAdapter.toJson(writer, value_.bindChannel)
    writer.name("channelCode")
    stringAdapter.toJson(writer, value_.channelCode)
    writer.name("channelManager")
    booleanAdapter.toJson(writer, value_.channelManager)
    writer.name("visible")
    intAdapter.toJson(writer, value_.visible)
    writer.endObject()
  }
}
