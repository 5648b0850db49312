/*
 * Converts TeamForInviteRes to and from JSON objects for Moshi. fromJson reads keys in any order
 * into nullable locals, using the options table's indexes to pick a when branch. After the object
 * closes, it builds the value and throws if any required field never appeared. toJson writes all
 * twelve keys in one fixed order. The delegate adapters are obtained from the Moshi instance once,
 * at construction, and fields of the same type share them.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TeamForInviteResJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamForInviteRes>() {
  /**
   * The order of names here fixes the index selectName returns, so the when branches in fromJson
   * must match it: "id" is 0 and "audit" is 11. A new key must be appended here and given its own
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "groupId", "name",
      "shortName", "avatar", "state", "expiration", "memberCapacity", "memberCount", "owner",
      "qrCodeExpire", "audit")

  /**
   * Shared by id, groupId, expiration and qrCodeExpire.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")
  /**
   * Shared by shortName and avatar. Because the type is nullable, a JSON null is accepted here
   * instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shortName")
  /**
   * Shared by state, memberCapacity and memberCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")
  private val teamOwnerResAdapter: JsonAdapter<TeamOwnerRes> = moshi.adapter(TeamOwnerRes::class.java,
      emptySet(), "owner")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "audit")

  /**
   * The capacity of 38 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 16 for "TeamForInviteRes", and 1 for ")".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TeamForInviteRes").append(')')
  }

  public override fun fromJson(reader: JsonReader): TeamForInviteRes {
    // A null local means "key not seen yet". If a key appears twice, the later value overwrites
    // the earlier one.
    var id_: Long? = null
    var groupId: Long? = null
    var name: String? = null
    var shortName: String? = null
    var avatar: String? = null
    var state: Int? = null
    var expiration: Long? = null
    var memberCapacity: Int? = null
    var memberCount: Int? = null
    var owner: TeamOwnerRes? = null
    var qrCodeExpire: Long? = null
    var audit: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null on a required key fails here through unexpectedNull. A key that is
        // absent is reported later, by missingProperty.
        0 -> id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> groupId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "groupId", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // These two keys may be null or absent, and either way the property stays null.
        3 -> shortName = nullableStringAdapter.fromJson(reader)
        4 -> avatar = nullableStringAdapter.fromJson(reader)
        5 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        6 -> expiration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiration",
            "expiration", reader)
        7 -> memberCapacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "memberCapacity", "memberCapacity", reader)
        8 -> memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount",
            "memberCount", reader)
        9 -> owner = teamOwnerResAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner",
            "owner", reader)
        10 -> qrCodeExpire = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "qrCodeExpire", "qrCodeExpire", reader)
        11 -> audit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audit", "audit",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the next
          // hasNext starts at the following key.
          reader.skipValue()
        }
      }
    }
    // The object is closed before construction, so the reader sits past the closing brace even
    // when a missingProperty error follows.
    reader.endObject()
    // Required fields are checked in argument order, so only the first gap is reported. For
    // example, if both name and state are missing, the error names "name".
    return TeamForInviteRes(
        id_ ?: throw Util.missingProperty("id", "id", reader),
        groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        shortName,
        avatar,
        state ?: throw Util.missingProperty("state", "state", reader),
        expiration ?: throw Util.missingProperty("expiration", "expiration", reader),
        memberCapacity ?: throw Util.missingProperty("memberCapacity", "memberCapacity", reader),
        memberCount ?: throw Util.missingProperty("memberCount", "memberCount", reader),
        owner ?: throw Util.missingProperty("owner", "owner", reader),
        qrCodeExpire ?: throw Util.missingProperty("qrCodeExpire", "qrCodeExpire", reader),
        audit ?: throw Util.missingProperty("audit", "audit", reader)
    )
  }

  /**
   * Only non-null values are accepted. Each writer.name call must be followed by exactly one value
   * write for the object to stay well formed.
   */
  public override fun toJson(writer: JsonWriter, value: TeamForInviteRes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("groupId")
    longAdapter.toJson(writer, value.groupId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("shortName")
    // A null shortName or avatar is passed to the nullable adapter, which writes a JSON null for
    // it.
    nullableStringAdapter.toJson(writer, value.shortName)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value.avatar)
    writer.name("state")
    intAdapter.toJson(writer, value.state)
    writer.name("expiration")
    longAdapter.toJson(writer, value.expiration)
    writer.name("memberCapacity")
    intAdapter.toJson(writer, value.memberCapacity)
    writer.name("memberCount")
    intAdapter.toJson(writer, value.memberCount)
    writer.name("owner")
    teamOwnerResAdapter.toJson(writer, value.owner)
    writer.name("qrCodeExpire")
    longAdapter.toJson(writer, value.qrCodeExpire)
    writer.name("audit")
    booleanAdapter.toJson(writer, value.audit)
    // Closes the object opened by beginObject above.
    writer.endObject()
  }
}
