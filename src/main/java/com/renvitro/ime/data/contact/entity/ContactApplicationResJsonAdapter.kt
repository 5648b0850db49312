/*
 * Converts JSON objects to and from ContactApplicationRes through Moshi. fromJson matches each key
 * by its index in options and reads the value with a shared typed adapter. It rejects an explicit
 * null for every field except avatar and records in a bitmask whether avatar appeared. It then
 * builds the result with the primary constructor or with a reflective defaulting constructor,
 * which is cached in constructorRef across calls. toJson writes all seven fields in a fixed order.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ContactApplicationResJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContactApplicationRes>() {
  /**
   * The position of each name is the index that selectName returns, so the order here must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("applyTime", "id", "nickname",
      "state", "userId", "isRead", "avatar")

  /**
   * Both applyTime and id read and write through this adapter, and nickname and userId share
   * stringAdapter below.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "applyTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "state")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRead")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatar")

  /**
   * If two threads race here, each looks up the same constructor and stores it; Volatile makes the
   * stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ContactApplicationRes>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ContactApplicationRes").append(')')
    }

  public override fun fromJson(reader: JsonReader): ContactApplicationRes {
    var applyTime: Long? = null
    var id: Long? = null
    var nickname: String? = null
    var state: Int? = null
    var userId: String? = null
    var isRead: Boolean? = null
    var avatar: String? = null
    // All bits start set, and only bit 6 (avatar) is ever cleared; for example, with avatar
    // present, -1 and not 64 gives -65.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails here, while an absent key is caught
          // only when the object is built.
          applyTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applyTime",
              "applyTime", reader)
        }
        1 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
        }
        3 -> {
          state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
        }
        4 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        5 -> {
          isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead",
              reader)
        }
        6 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          // Clearing the bit marks avatar as supplied, even when its value is null, so its default
          // is not applied.
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used
    if (mask0 == (1 shl 6).inv()) {
      return ContactApplicationRes(
        applyTime = applyTime ?: throw Util.missingProperty("applyTime", "applyTime", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
        avatar = avatar
      )
    }
    @Suppress("UNCHECKED_CAST")
     val localConstructor: Constructor<ContactApplicationRes> =
        this.constructorRef ?: ContactApplicationRes::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required fields that are still null throw missingProperty here, just as they do in the
    // primary-constructor branch.
    return localConstructor.newInstance(
      applyTime ?: throw Util.missingProperty("applyTime", "applyTime", reader),
      id ?: throw Util.missingProperty("id", "id", reader),
      nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
      state ?: throw Util.missingProperty("state", "state", reader),
      userId ?: throw Util.missingProperty("userId", "userId", reader),
      isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
      avatar,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContactApplicationRes?): Unit {
    if (value_ == null) {
      // A null value is refused; wrapping the adapter with nullSafe writes JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("applyTime")
    longAdapter.toJson(writer, value_.applyTime)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("isRead")
    booleanAdapter.toJson(writer, value_.isRead)
    writer.name("avatar")
    // Avatar goes through the nullable adapter, so a null avatar does not throw.
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.endObject()
  }
}
