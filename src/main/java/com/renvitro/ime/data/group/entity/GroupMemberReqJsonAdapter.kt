/*
 * It fetches String, primitive long and primitive int adapters from the given Moshi at
 * construction and reuses them for every field. Reading matches each name against a fixed options
 * table, keeps each value in a nullable local, and builds the object only after endObject.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter that reads and writes [GroupMemberReq] as a JSON object.
 */
@Suppress("RedundantNullableReturnType", "UnnecessaryInnerClass")
class GroupMemberReqJsonAdapter(moshi: Moshi) : JsonAdapter<GroupMemberReq>() {
  /**
   * The index order here must match the when branches in fromJson: userId is 0, teamId 1,
   * memberType 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "teamId",
      "memberType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "teamId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "memberType")

  override fun toString(): String =
      buildString(36) {
          append("GeneratedJsonAdapter(").append("GroupMemberReq").append(')')
        }

  override fun fromJson(reader: JsonReader): GroupMemberReq {
    // Each local stays null until its name is seen, so null after the loop means the key was
    // absent; a duplicate key simply overwrites the earlier value.
    var userId: String? = null
    var teamId: Long? = null
    var memberType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null throws unexpectedNull at once, unlike an absent key, which throws
        // missingProperty only after endObject.
        0 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        1 -> teamId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId",
            "teamId", reader)
        2 -> memberType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberType",
            "memberType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GroupMemberReq(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        memberType = memberType ?: throw Util.missingProperty("memberType", "memberType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroupMemberReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed as userId, teamId, memberType, whatever order the input had.
    writer.beginObject()
    writer.name("userId")
    this.stringAdapter.toJson(writer, value_.userId)
    writer.name("teamId")
    this.longAdapter.toJson(writer, value_.teamId)
    writer.name("memberType")
    this.intAdapter.toJson(writer, value_.memberType)
    writer.endObject()
  }
}
