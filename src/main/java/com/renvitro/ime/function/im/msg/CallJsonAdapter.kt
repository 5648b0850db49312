/*
 * Converts JSON objects to and from Call with Moshi, using one delegate adapter per value type.
 * fromJson reads the fields in any order, skips unknown names, and throws on an explicit JSON null
 * for any field except token. It records in a bit mask which of the three defaulted fields
 * (calleeTeamId, callerTeamId, token) were present. The mask decides whether Call is built through
 * its normal constructor or through the synthetic defaults constructor, which is looked up once
 * and cached. toJson always writes all eight fields in a fixed order.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CallJsonAdapter(moshi: Moshi) : JsonAdapter<Call>() {
  /**
   * Positions here give the when branches in fromJson their numbers: calleeId is 0 and token is 7,
   * and selectName returns -1 for any name not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calleeId", "callerId",
      "channelName", "type", "encryptedRandomKey", "calleeTeamId", "callerTeamId", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "calleeId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "calleeTeamId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * Filled on the first call to fromJson that lacks a defaulted field; two threads racing may each
   * look it up, and either result can be kept.
   */
  @Volatile
  private var constructorRef: Constructor<Call>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Call").append(')') }

  override fun fromJson(reader: JsonReader): Call {
    var calleeId: String? = null
    var callerId: String? = null
    var channelName: String? = null
    // Nullable so that an absent type stays null and missingProperty is thrown after the object
    // ends.
    var type: Int? = null
    var encryptedRandomKey: String? = null
    // The two Long fields start at 0L instead of null because the mask, not nullness, records
    // whether they were read.
    var calleeTeamId: Long = 0L
    var callerTeamId: Long = 0L
    var token: String? = null
    // All bits start set, and each defaulted field that is read clears the bit at its parameter
    // index: 5, 6 or 7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          calleeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calleeId",
              "calleeId", reader)
        }
        1 -> {
          callerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callerId",
              "callerId", reader)
        }
        2 -> {
          channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
              "channelName", reader)
        }
        3 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        4 -> {
          encryptedRandomKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("encryptedRandomKey", "encryptedRandomKey", reader)
        }
        5 -> {
          calleeTeamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calleeTeamId",
              "calleeTeamId", reader)
          // For example, if only calleeTeamId and callerTeamId are read, mask0 ends as 0xffffff9f,
          // so bit 7 stays set and the token default is used.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          callerTeamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callerTeamId",
              "callerTeamId", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // An explicit JSON null is accepted here, and it still clears the bit because the field
          // counts as present.
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // This value means bits 5, 6 and 7 are all cleared, so every defaulted field came from the
    // JSON.
    if (mask0 == 0xffffff1f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Call(
          calleeId = calleeId ?: throw Util.missingProperty("calleeId", "calleeId", reader),
          callerId = callerId ?: throw Util.missingProperty("callerId", "callerId", reader),
          channelName = channelName ?: throw Util.missingProperty("channelName", "channelName",
              reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          encryptedRandomKey = encryptedRandomKey ?: throw
              Util.missingProperty("encryptedRandomKey", "encryptedRandomKey", reader),
          calleeTeamId = calleeTeamId,
          callerTeamId = callerTeamId,
          token = token
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Call> = this.constructorRef ?:
          Call::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then the mask, where set bits select
      // defaults and the values passed at those positions are ignored, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          calleeId ?: throw Util.missingProperty("calleeId", "calleeId", reader),
          callerId ?: throw Util.missingProperty("callerId", "callerId", reader),
          channelName ?: throw Util.missingProperty("channelName", "channelName", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          encryptedRandomKey ?: throw Util.missingProperty("encryptedRandomKey",
              "encryptedRandomKey", reader),
          calleeTeamId,
          callerTeamId,
          token,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Call?) {
    // A null value is rejected here; callers that must write null use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calleeId")
    stringAdapter.toJson(writer, value_.calleeId)
    writer.name("callerId")
    stringAdapter.toJson(writer, value_.callerId)
    writer.name("channelName")
    stringAdapter.toJson(writer, value_.channelName)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("encryptedRandomKey")
    stringAdapter.toJson(writer, value_.encryptedRandomKey)
    writer.name("calleeTeamId")
    longAdapter.toJson(writer, value_.calleeTeamId)
    writer.name("callerTeamId")
    longAdapter.toJson(writer, value_.callerTeamId)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
