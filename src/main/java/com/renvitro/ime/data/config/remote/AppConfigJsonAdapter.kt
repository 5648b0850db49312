/*
 * Converts between a JSON object and an AppConfig with Moshi, using fifteen string fields and one
 * boolean, smsEnable. fromJson walks the object's names once and matches each one against the
 * options table by index. It keeps each value in a local nullable variable and builds AppConfig
 * only after the closing brace, so every field is required and none may be null. toJson writes all
 * sixteen names in the same order as the options table. The two child adapters are resolved once
 * in the constructor and shared by every call.
 */
package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfig>() {
  /**
   * Index order here must match the when branches in fromJson: position 0 is avatarPath, up to 15
   * for smsEnable. Reordering this list without renumbering the branches would store values in the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatarPath", "singleFilePath",
      "groupFilePath", "teamSecretFile", "userSecretFile", "ossEndPoint", "ossBucket",
      "priOssBucket", "ossDomain", "imPrefix", "feedbackImagePath", "feedbackLogPath", "imEndPoint",
      "h5EndPoint", "turnServerEndPoint", "smsEnable")

  /**
   * One adapter serves all fifteen string fields; the third argument names a field for Moshi's
   * lookup diagnostics.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatarPath")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "smsEnable")

  /**
   * The capacity 31 is the exact length of the result: 21 characters for the prefix, 9 for
   * AppConfig and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AppConfig").append(')')
   }

  /**
   * Reads one JSON object, so the reader must be positioned at its opening brace. Fields may
   * arrive in any order, and a repeated name overwrites the earlier value. A field whose value
   * reads back as null throws JsonDataException at once through unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): AppConfig {
    var avatarPath: String? = null
    var singleFilePath: String? = null
    var groupFilePath: String? = null
    var teamSecretFile: String? = null
    var userSecretFile: String? = null
    var ossEndPoint: String? = null
    var ossBucket: String? = null
    var priOssBucket: String? = null
    var ossDomain: String? = null
    var imPrefix: String? = null
    var feedbackImagePath: String? = null
    var feedbackLogPath: String? = null
    var imEndPoint: String? = null
    var h5EndPoint: String? = null
    var turnServerEndPoint: String? = null
    var smsEnable: Boolean? = null
    // Values stay null until their key is seen, and the null check happens only after the loop, so
    // key order does not matter.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option's index, or returns -1 without consuming the name when it
      // matches none of the sixteen.
      when (reader.selectName(options)) {
        0 -> avatarPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarPath",
            "avatarPath", reader)
        1 -> singleFilePath = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("singleFilePath", "singleFilePath", reader)
        2 -> groupFilePath = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupFilePath", "groupFilePath", reader)
        3 -> teamSecretFile = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("teamSecretFile", "teamSecretFile", reader)
        4 -> userSecretFile = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userSecretFile", "userSecretFile", reader)
        5 -> ossEndPoint = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ossEndPoint", "ossEndPoint", reader)
        6 -> ossBucket = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ossBucket", "ossBucket", reader)
        7 -> priOssBucket = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("priOssBucket", "priOssBucket", reader)
        8 -> ossDomain = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ossDomain", "ossDomain", reader)
        9 -> imPrefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imPrefix",
            "imPrefix", reader)
        10 -> feedbackImagePath = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("feedbackImagePath", "feedbackImagePath", reader)
        11 -> feedbackLogPath = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("feedbackLogPath", "feedbackLogPath", reader)
        12 -> imEndPoint = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("imEndPoint", "imEndPoint", reader)
        13 -> h5EndPoint = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("h5EndPoint", "h5EndPoint", reader)
        14 -> turnServerEndPoint = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("turnServerEndPoint", "turnServerEndPoint", reader)
        15 -> smsEnable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsEnable",
            "smsEnable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed because selectName left the unknown name unread; for
          // {"avatarPath":"a","x":[1]} the key x is dropped along with its whole array and the
          // loop moves on.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required-field checks, so a missing-field error is raised only
    // after the whole object has been consumed.
    reader.endObject()
    // A field absent from the JSON is still null here, and missingProperty throws on the first one
    // in constructor order; for an object lacking both ossBucket and smsEnable, the error names
    // ossBucket.
    return AppConfig(
        avatarPath = avatarPath ?: throw Util.missingProperty("avatarPath", "avatarPath", reader),
        singleFilePath = singleFilePath ?: throw Util.missingProperty("singleFilePath",
            "singleFilePath", reader),
        groupFilePath = groupFilePath ?: throw Util.missingProperty("groupFilePath",
            "groupFilePath", reader),
        teamSecretFile = teamSecretFile ?: throw Util.missingProperty("teamSecretFile",
            "teamSecretFile", reader),
        userSecretFile = userSecretFile ?: throw Util.missingProperty("userSecretFile",
            "userSecretFile", reader),
        ossEndPoint = ossEndPoint ?: throw Util.missingProperty("ossEndPoint", "ossEndPoint",
            reader),
        ossBucket = ossBucket ?: throw Util.missingProperty("ossBucket", "ossBucket", reader),
        priOssBucket = priOssBucket ?: throw Util.missingProperty("priOssBucket", "priOssBucket",
            reader),
        ossDomain = ossDomain ?: throw Util.missingProperty("ossDomain", "ossDomain", reader),
        imPrefix = imPrefix ?: throw Util.missingProperty("imPrefix", "imPrefix", reader),
        feedbackImagePath = feedbackImagePath ?: throw Util.missingProperty("feedbackImagePath",
            "feedbackImagePath", reader),
        feedbackLogPath = feedbackLogPath ?: throw Util.missingProperty("feedbackLogPath",
            "feedbackLogPath", reader),
        imEndPoint = imEndPoint ?: throw Util.missingProperty("imEndPoint", "imEndPoint", reader),
        h5EndPoint = h5EndPoint ?: throw Util.missingProperty("h5EndPoint", "h5EndPoint", reader),
        turnServerEndPoint = turnServerEndPoint ?: throw Util.missingProperty("turnServerEndPoint",
            "turnServerEndPoint", reader),
        smsEnable = smsEnable ?: throw Util.missingProperty("smsEnable", "smsEnable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig?) {
    // Null is refused rather than written as JSON null; wrap this adapter with nullSafe() to allow
    // it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options table, and every field is always emitted,
    // so output read back by fromJson restores all sixteen values.
    writer.beginObject()
    writer.name("avatarPath")
    stringAdapter.toJson(writer, value_.avatarPath)
    writer.name("singleFilePath")
    stringAdapter.toJson(writer, value_.singleFilePath)
    writer.name("groupFilePath")
    stringAdapter.toJson(writer, value_.groupFilePath)
    writer.name("teamSecretFile")
    stringAdapter.toJson(writer, value_.teamSecretFile)
    writer.name("userSecretFile")
    stringAdapter.toJson(writer, value_.userSecretFile)
    writer.name("ossEndPoint")
    stringAdapter.toJson(writer, value_.ossEndPoint)
    writer.name("ossBucket")
    stringAdapter.toJson(writer, value_.ossBucket)
    writer.name("priOssBucket")
    stringAdapter.toJson(writer, value_.priOssBucket)
    writer.name("ossDomain")
    stringAdapter.toJson(writer, value_.ossDomain)
    writer.name("imPrefix")
    stringAdapter.toJson(writer, value_.imPrefix)
    writer.name("feedbackImagePath")
    stringAdapter.toJson(writer, value_.feedbackImagePath)
    writer.name("feedbackLogPath")
    stringAdapter.toJson(writer, value_.feedbackLogPath)
    writer.name("imEndPoint")
    stringAdapter.toJson(writer, value_.imEndPoint)
    writer.name("h5EndPoint")
    stringAdapter.toJson(writer, value_.h5EndPoint)
    writer.name("turnServerEndPoint")
    stringAdapter.toJson(writer, value_.turnServerEndPoint)
    writer.name("smsEnable")
    booleanAdapter.toJson(writer, value_.smsEnable)
    writer.endObject()
  }
}
