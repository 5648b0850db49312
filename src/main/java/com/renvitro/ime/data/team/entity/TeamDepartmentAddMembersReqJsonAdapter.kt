/*
 * Converts TeamDepartmentAddMembersReq to and from a JSON object, delegating each list to an
 * adapter taken from the Moshi instance at construction. fromJson collects both fields in any
 * order, skips unknown keys and builds the object only after the closing brace. toJson writes both
 * fields back in a fixed order.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeamDepartmentAddMembersReqJsonAdapter(moshi: Moshi) : JsonAdapter<TeamDepartmentAddMembersReq>() {
  /**
   * selectName returns a name's position in this list, so the when branches 0 and 1 depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userIds", "deptIds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "userIds")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "deptIds")

  /**
   * Capacity 49 is the exact length: 21 characters of prefix, 27 of the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TeamDepartmentAddMembersReq").append(')') }

  override fun fromJson(reader: JsonReader): TeamDepartmentAddMembersReq {
    var userIds: List<String>? = null
    var deptIds: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // An explicit JSON null for either list throws here instead of being treated as an
             // absent key.
             userIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userIds",
                 "userIds", reader)
        }
        1 -> {
             deptIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deptIds",
                 "deptIds", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither field has a default, so a key missing from the object throws instead of yielding an
    // empty list.
    return TeamDepartmentAddMembersReq(
        userIds = userIds ?: throw Util.missingProperty("userIds", "userIds", reader),
        deptIds = deptIds ?: throw Util.missingProperty("deptIds", "deptIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TeamDepartmentAddMembersReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userIds")
    listOfStringAdapter.toJson(writer, value.userIds)
    writer.name("deptIds")
    listOfLongAdapter.toJson(writer, value.deptIds)
    writer.endObject()
  }
}
