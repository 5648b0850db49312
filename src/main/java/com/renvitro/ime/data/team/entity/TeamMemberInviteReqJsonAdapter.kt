/*
 * Reads and writes TeamMemberInviteReq as a JSON object with the keys name, phone, userId and
 * source. name and source must be present and non-null, while phone and userId may be null or
 * absent. While reading, a bit mask records which defaulted fields appeared. If both appeared, the
 * primary constructor is called. Otherwise Kotlin's synthetic defaults constructor is looked up by
 * reflection, cached and passed the mask, so absent fields take their defaults.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamMemberInviteReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamMemberInviteReq>() {
  /**
   * Filled on the first read that needs defaults and reused afterwards. It is volatile so the
   * stored reference is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<TeamMemberInviteReq>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("name", "phone", "userId",
      "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "phone")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "source")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TeamMemberInviteReq").append(')') }

  public override fun fromJson(reader: JsonReader): TeamMemberInviteReq {
    var name: String? = null
    var phone: String? = null
    var userId: String? = null
    var source: Int? = null
    // All bits start set, and a set bit means use the default. Bit 1 stands for phone and bit 2
    // for userId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          phone = nullableStringAdapter.fromJson(reader)
          // A JSON null still counts as present: it clears the bit and stores null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> source = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -7 only when bits 1 and 2 were both cleared. For example, with only name and
    // source in the JSON the mask stays -1, so the reflective path runs and both fields default.
    // With phone alone the mask is -3, so only userId defaults.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TeamMemberInviteReq(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          phone = phone,
          userId = userId,
          source = source ?: throw Util.missingProperty("source", "source", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TeamMemberInviteReq> = this.constructorRef ?:
          TeamMemberInviteReq::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          phone,
          userId,
          source ?: throw Util.missingProperty("source", "source", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TeamMemberInviteReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("source")
    intAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
