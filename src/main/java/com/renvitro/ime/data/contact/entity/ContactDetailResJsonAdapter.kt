/*
 * Converts ContactDetailRes to and from JSON for Moshi. fromJson matches each key against options
 * and decodes it with the adapter for its type. For each defaulted property it sees, it clears a
 * bit in mask. If every defaulted property was present, it calls the primary constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor, looked up once by reflection and
 * cached in constructorRef, passing mask so that missing fields take their declared defaults.
 * toJson writes all twelve properties in declaration order.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ContactDetailResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContactDetailRes>() {
  /**
   * The order here must match the when branches in fromJson, because selectName returns the
   * position of the matched key; for example, "hasRightsPlan" is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "phone", "nickname",
      "avatar", "contact", "hasRightsPlan", "gender", "teamId", "teamName", "birthday", "district",
      "sameGroupCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Reused for every nullable String property: phone, avatar, teamName and district.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "phone")

  private val nullableContactResAdapter: JsonAdapter<ContactRes?> =
      moshi.adapter(ContactRes::class.java, emptySet(), "contact")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPremium")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gender")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "teamId")

  /**
   * javaObjectType gives the boxed Long because birthday is nullable, unlike teamId, which uses
   * the primitive long adapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "birthday")

  @Volatile
  private var constructorRef: Constructor<ContactDetailRes>? = null

  override fun fromJson(reader: JsonReader): ContactDetailRes {
    var id: String? = null
    var phone: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var contact: ContactRes? = null
    // These are non-null placeholders for defaulted properties; on the reflective path they are
    // passed but ignored wherever their mask bit is still set.
    var isPremium: Boolean? = false
    var gender: Int? = 0
    var teamId: Long? = 0L
    var teamName: String? = null
    var birthday: Long? = null
    var district: String? = null
    var sameGroupCount: Int? = 0
    // All bits start set; bits 5 to 11 stand for the constructor parameters isPremium through
    // sameGroupCount, and each bit is cleared when its key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws at once, before the missing-property check
          // is reached.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> phone = nullableStringAdapter.fromJson(reader)
        2 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
        }
        3 -> avatar = nullableStringAdapter.fromJson(reader)
        4 -> contact = nullableContactResAdapter.fromJson(reader)
        5 -> {
          isPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremium",
              "hasRightsPlan", reader)
          // Clears bit 5 (0x20), marking isPremium as supplied.
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
              reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          teamName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          // An explicit null still counts as present and clears bit 9.
          birthday = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          district = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          sameGroupCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sameGroupCount", "sameGroupCount", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff01f is -1 with bits 5 to 11 cleared, so equality means every defaulted key appeared;
    // a payload missing only sameGroupCount leaves mask at 0xfffff81f and takes the reflective
    // branch.
    return if (mask == 0xfffff01f.toInt()) {
      // All defaulted parameters were read, construct it directly.
      ContactDetailRes(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          phone = phone,
          nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
          avatar = avatar,
          contact = contact,
          isPremium = isPremium!!,
          gender = gender!!,
          teamId = teamId!!,
          teamName = teamName,
          birthday = birthday,
          district = district,
          sameGroupCount = sameGroupCount!!
        )
    } else {
      // The parameter types must match the synthetic constructor exactly: the twelve properties,
      // then an Int for the mask, then the DefaultConstructorMarker; birthday uses the boxed Long
      // type.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
      ContactDetailRes::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          ContactRes::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          String::class.java,
          Long::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // id and nickname have no defaults, so their absence throws on this path too; the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          phone,
          nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
          avatar,
          contact,
          isPremium,
          gender,
          teamId,
          teamName,
          birthday,
          district,
          sameGroupCount,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContactDetailRes?) {
    // Null top-level values are rejected; callers that need them must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("contact")
    nullableContactResAdapter.toJson(writer, value_.contact)
    // isPremium is written under its JSON name, so toJson output reads back through fromJson.
    writer.name("hasRightsPlan")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("teamId")
    longAdapter.toJson(writer, value_.teamId)
    writer.name("teamName")
    nullableStringAdapter.toJson(writer, value_.teamName)
    writer.name("birthday")
    nullableLongAdapter.toJson(writer, value_.birthday)
    writer.name("district")
    nullableStringAdapter.toJson(writer, value_.district)
    writer.name("sameGroupCount")
    intAdapter.toJson(writer, value_.sameGroupCount)
    writer.endObject()
  }

  /**
   * A capacity of 38 is exactly the length of the resulting text.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ContactDetailRes").append(')')
  }
}
