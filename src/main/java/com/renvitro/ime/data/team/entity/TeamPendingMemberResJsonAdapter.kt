/*
 * Converts TeamPendingMemberRes to and from JSON with Moshi. fromJson reads each object key into a
 * nullable local, picked by its index in options, then builds the data class, throwing if a
 * required field is absent or null. toJson writes all ten fields in one fixed order. The delegate
 * adapters are fetched once from the Moshi instance at construction and shared by both directions.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamPendingMemberResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamPendingMemberRes>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so "isRead" at index 8
   * lands in branch 8. Reordering this list without the branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "avatar",
      "joinState", "joinType", "nickname", "phone", "createTime", "isRead", "invitor")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * Shared by avatar, phone and invitor; unlike stringAdapter it accepts JSON null, so those
   * fields can end up null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "avatar")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "joinState")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRead")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TeamPendingMemberRes").append(')') }

  override fun fromJson(reader: JsonReader): TeamPendingMemberRes {
    // Every local starts null, so a null after the loop means the key never appeared; if a key
    // repeats, the later value overwrites the earlier one.
    var id: Long? = null
    var userId: String? = null
    var avatar: String? = null
    var joinState: Int? = null
    var joinType: Int? = null
    var nickname: String? = null
    var phone: String? = null
    var createTime: Long? = null
    var isRead: Boolean? = null
    var invitor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null fails here with unexpectedNull. This is
        // separate from missingProperty, which is thrown later when the key is absent.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        // No throw: a null or absent avatar simply stays null.
        2 -> avatar = nullableStringAdapter.fromJson(reader)
        3 -> joinState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinState",
            "joinState", reader)
        4 -> joinType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinType",
            "joinType", reader)
        5 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        6 -> phone = nullableStringAdapter.fromJson(reader)
        7 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "createTime", reader)
        8 -> isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead",
            "isRead", reader)
        9 -> invitor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips a nested object or array as a whole, so the reader stays aligned
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still null here were never read and throw missingProperty; avatar, phone and
    // invitor pass through as null.
    return TeamPendingMemberRes(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        avatar = avatar,
        joinState = joinState ?: throw Util.missingProperty("joinState", "joinState", reader),
        joinType = joinType ?: throw Util.missingProperty("joinType", "joinType", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        phone = phone,
        createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
        isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
        invitor = invitor)
  }

  override fun toJson(writer: JsonWriter, value: TeamPendingMemberRes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("avatar")
    // A null avatar goes through the nullable adapter; whether a JSON null is written or the name
    // dropped follows the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.avatar)
    writer.name("joinState")
    intAdapter.toJson(writer, value.joinState)
    writer.name("joinType")
    intAdapter.toJson(writer, value.joinType)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("createTime")
    longAdapter.toJson(writer, value.createTime)
    writer.name("isRead")
    booleanAdapter.toJson(writer, value.isRead)
    writer.name("invitor")
    nullableStringAdapter.toJson(writer, value.invitor)
    writer.endObject()
  }
}
