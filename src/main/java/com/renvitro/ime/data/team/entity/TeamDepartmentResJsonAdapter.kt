/*
 * Converts TeamDepartmentRes to and from a JSON object, reading all eight fields in any order and
 * skipping unknown keys. While reading, mask0 records which keys were seen by clearing one bit per
 * field. After the object ends, that mask decides whether the plain constructor can be called or
 * whether the data class's defaults constructor must fill in the absent fields. The reflective
 * constructor lookup is cached in constructorRef, and toJson writes all eight fields on every
 * call.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDepartmentResJsonAdapter(moshi: Moshi) : JsonAdapter<TeamDepartmentRes>() {
  /**
   * selectName returns indexes in this order, which also fixes the bit each field clears in mask0:
   * index n clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pid", "name", "sort",
      "level", "memberCount", "visible", "userIds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sort")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "visible")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "userIds")

  @Volatile
  private var constructorRef: Constructor<TeamDepartmentRes>? = null

  /**
   * 39 is the exact length: 21 characters of prefix, 17 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TeamDepartmentRes").append(')') }

  override fun fromJson(reader: JsonReader): TeamDepartmentRes {
    // A field that never appears keeps its value here, but its mask bit stays set, so the defaults
    // constructor replaces it with the declared default.
    var id: Long? = 0L
    var pid: Long? = 0L
    var name: String? = null
    var sort: Int? = 0
    var level: Int? = 0
    var memberCount: Int? = 0
    var visible: Boolean? = false
    var userIds: List<String>? = null
    // Starts with all bits set, and each matched key clears its own bit; for example, reading only
    // id and name leaves 0xfffffffa.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // A JSON null throws here, even though an absent id is allowed and gets a default.
             id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
             pid = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
             name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                 reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
             sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
             level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
                 reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
             memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount",
                 "memberCount", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
             visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible",
                 "visible", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
             userIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userIds",
                 "userIds", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when the low eight bits, one per field, are all cleared, meaning every key
    // appeared; the upper bits stay set in every case.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return TeamDepartmentRes(
          id = id!!,
          pid = pid!!,
          name = name!!,
          sort = sort!!,
          level = level!!,
          memberCount = memberCount!!,
          visible = visible!!,
          userIds = userIds!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          TeamDepartmentRes::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, List::class.java,  Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Passing mask0 makes the constructor use the declared default for each field whose bit is
      // still set, for example pid 0 and level 1 when those keys are missing.
      return localConstructor.newInstance(
          id,
          pid,
          name,
          sort,
          level,
          memberCount,
          visible,
          userIds,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TeamDepartmentRes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("pid")
    longAdapter.toJson(writer, value.pid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("sort")
    intAdapter.toJson(writer, value.sort)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("memberCount")
    intAdapter.toJson(writer, value.memberCount)
    writer.name("visible")
    booleanAdapter.toJson(writer, value.visible)
    writer.name("userIds")
    listOfStringAdapter.toJson(writer, value.userIds)
    writer.endObject()
  }
}
