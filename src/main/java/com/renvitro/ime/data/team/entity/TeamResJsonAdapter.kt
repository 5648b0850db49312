/*
 * Converts TeamRes objects to and from JSON objects keyed by the sixteen names in options.
 * fromJson reads each known key through the adapter for its value type and rejects JSON null for
 * non-null properties. It also records in mask0 which of the five defaulted properties appeared.
 * It then calls the TeamRes constructor directly or, when a default is needed, a synthetic
 * defaults constructor found by reflection and cached in constructorRef. toJson writes every
 * property back under the same names, with owner nested through the adapter Moshi supplies for
 * TeamOwnerRes.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Built from a Moshi instance, which supplies the per-type adapters below once, when the adapter
 * is created.
 */
class TeamResJsonAdapter(moshi: Moshi): JsonAdapter<TeamRes>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "groupId", "name",
      "shortName", "avatar", "state", "type", "expiration", "memberCapacity", "memberCount",
      "memberType", "indexType", "owner", "createTime", "joinTime", "serialNumber")

  /**
   * One adapter per value type is shared by every property of that type; the trailing name is just
   * the first property that uses it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Serves shortName, avatar and serialNumber; unlike stringAdapter it accepts JSON null and
   * returns null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shortName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "state")

  private val teamOwnerResAdapter: JsonAdapter<TeamOwnerRes> =
      moshi.adapter(TeamOwnerRes::class.java, emptySet(), "owner")

  /**
   * Filled on the first reflective build; volatile so a constructor stored by one thread is seen
   * by others, though two threads may each look it up once.
   */
  @Volatile
  private var constructorRef: Constructor<TeamRes>? = null

  /**
   * Capacity 29 is the exact length: 21 characters of prefix, 7 of TeamRes and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TeamRes").append(')') }

  /**
   * Every property starts null except the five with constructor defaults, which start at 0 or 0L
   * so the direct call below can use !!; a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): TeamRes {
    var id: Long? = null
    var groupId: Long? = null
    var name: String? = null
    var shortName: String? = null
    var avatar: String? = null
    var state: Int? = null
    var type: Int? = null
    var expiration: Long? = null
    var memberCapacity: Int? = null
    var memberCount: Int? = null
    var memberType: Int? = 0
    var indexType: Int? = 0
    var owner: TeamOwnerRes? = null
    var createTime: Long? = 0L
    var joinTime: Long? = 0L
    var serialNumber: String? = null
    // Each bit matches a constructor parameter position, and a set bit asks the synthetic
    // constructor for that parameter's default; -1 sets all bits and branches 10, 11, 13, 14 and
    // 15 clear their own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Explicit JSON null for a non-null property throws JsonDataException through
        // unexpectedNull, while shortName and avatar just keep null.
        0 -> {
            // id: Long
            id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            // groupId: Long
            groupId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                "groupId", reader)
        }
        2 -> {
            // name: String
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        3 -> {
            // shortName: String?
            shortName = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
            // avatar: String?
            avatar = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
            // state: Int
            state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                reader)
        }
        6 -> {
            // type: Int
            type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        7 -> {
            // expiration: Long
            expiration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiration",
                "expiration", reader)
        }
        8 -> {
            // memberCapacity: Int
            memberCapacity = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("memberCapacity", "memberCapacity", reader)
        }
        9 -> {
            // memberCount: Int
            memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount",
                "memberCount", reader)
        }
        10 -> {
            // memberType: Int
            memberType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberType",
                "memberType", reader)
            // 0xfffffbff clears bit 10, the memberType position: -1 becomes 0xfffffbff.
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            // indexType: Int
            indexType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexType",
                "indexType", reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            // owner: TeamOwnerRes
            owner = teamOwnerResAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("owner", "owner", reader)
        }
        13 -> {
            // createTime: Long
            createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                "createTime", reader)
            mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
            // joinTime: Long
            joinTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinTime",
                "joinTime", reader)
            mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
            // serialNumber: String?
            serialNumber = nullableStringAdapter.fromJson(reader)
            // The bit is cleared even when the value is JSON null, so an explicit null replaces
            // serialNumber's default instead of keeping it.
            mask0 = mask0 and 0xffff7fff.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue discards the whole value, including nested objects or arrays, so the loop
            // resumes at the next key.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff13ff is -1 with bits 10, 11, 13, 14 and 15 cleared, so equality means all five
    // defaulted keys were present; a document lacking only joinTime leaves bit 14 set and takes
    // the reflective path.
    if (mask0 == 0xffff13ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TeamRes(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          shortName = shortName,
          avatar = avatar,
          state = state ?: throw Util.missingProperty("state", "state", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          expiration = expiration ?: throw Util.missingProperty("expiration", "expiration",
              reader),
          memberCapacity = memberCapacity ?:
              throw Util.missingProperty("memberCapacity", "memberCapacity", reader),
          memberCount = memberCount ?:
              throw Util.missingProperty("memberCount", "memberCount", reader),
          memberType = memberType!!,
          indexType = indexType!!,
          owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
          createTime = createTime!!,
          joinTime = joinTime!!,
          serialNumber = serialNumber
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          TeamRes::class.java.getDeclaredConstructor(Long::class.java, Long::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          Int::class.java, Long::class.java, Int::class.java, Int::class.java, Int::class.java,
          Int::class.java, TeamOwnerRes::class.java, Long::class.java, Long::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caching skips getDeclaredConstructor on later calls; the signature is the sixteen
          // property types in order, then the Int mask and the default-constructor marker.
          this.constructorRef = it  }
      // Required keys are still checked here, so a missing one raises missingProperty before the
      // call; the constructor then applies defaults for every bit left set in mask0.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          shortName,
          avatar,
          state ?: throw Util.missingProperty("state", "state", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          expiration ?: throw Util.missingProperty("expiration", "expiration", reader),
          memberCapacity ?:
              throw Util.missingProperty("memberCapacity", "memberCapacity", reader),
          memberCount ?: throw Util.missingProperty("memberCount", "memberCount", reader),
          memberType,
          indexType,
          owner ?: throw Util.missingProperty("owner", "owner", reader),
          createTime,
          joinTime,
          serialNumber,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes all sixteen keys in options order, each through the adapter that reads it; a null value
   * throws, so callers holding nullable values must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TeamRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("groupId")
    longAdapter.toJson(writer, value_.groupId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("shortName")
    nullableStringAdapter.toJson(writer, value_.shortName)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("expiration")
    longAdapter.toJson(writer, value_.expiration)
    writer.name("memberCapacity")
    intAdapter.toJson(writer, value_.memberCapacity)
    writer.name("memberCount")
    intAdapter.toJson(writer, value_.memberCount)
    writer.name("memberType")
    intAdapter.toJson(writer, value_.memberType)
    writer.name("indexType")
    intAdapter.toJson(writer, value_.indexType)
    writer.name("owner")
    teamOwnerResAdapter.toJson(writer, value_.owner)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("joinTime")
    longAdapter.toJson(writer, value_.joinTime)
    writer.name("serialNumber")
    nullableStringAdapter.toJson(writer, value_.serialNumber)
    writer.endObject()
  }
}
