/*
 * Converts PremiumPrice objects to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name list and reads its value with a shared String, Int or Long adapter. It also
 * records in an int bitmask which of the last seven properties were present. When all seven
 * appeared, the primary constructor is called directly; otherwise a reflected constructor that
 * also takes the bitmask is looked up once, cached in a volatile field and called with it. toJson
 * writes all thirteen properties in a fixed order.
 */
package com.renvitro.ime.data.premium.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiumPriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremiumPrice>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the numbered
   * branches in fromJson; a name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "currency",
      "duration", "originalPrice", "price", "type", "endTime", "expireTime", "frequency",
      "leftDays", "name", "startTime", "desc")

  /**
   * One adapter per value type is shared by every property of that type; this one reads and writes
   * code, currency, name and desc.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "duration")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "endTime")

  /**
   * Caches the reflected constructor used when optional keys are missing; volatile so a value
   * stored by one thread is seen by others, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PremiumPrice>? = null

  /**
   * The capacity 34 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PremiumPrice").append(')')
  }

  override fun fromJson(reader: JsonReader): PremiumPrice {
    // Required properties start as null (boxed for the Ints) so an absent key can be detected; the
    // optional ones below start at 0 or null, which are only placeholders when their key is
    // absent.
    var code_: String? = null
    var currency_: String? = null
    var duration_: Int? = null
    var originalPrice_: Int? = null
    var price_: Int? = null
    var type_: Int? = null
    var endTime_: Long = 0
    var expireTime_: Long = 0
    var frequency_: Int = 0
    var leftDays_: Int = 0
    var name_: String? = null
    var startTime_: Long = 0
    var desc_: String? = null
    // All bits start set; reading an optional property clears the bit at its constructor parameter
    // position, from endTime at 6 to desc at 12.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws for every property, optional or not; only an absent key
        // counts as missing.
        0 -> code_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> currency_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
        2 -> duration_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
        3 -> originalPrice_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalPrice", "originalPrice", reader)
        4 -> price_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        5 -> type_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        6 -> {
          endTime_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
          // 0xffffffbf clears bit 6 (0x40), endTime's position; the masks below clear bits 7
          // through 12 in turn.
          mask0 = mask0 and 0xffffffbf.toInt() }
        7 -> {
          expireTime_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime", "expireTime", reader)
          mask0 = mask0 and 0xffffff7f.toInt() }
        8 -> {
          frequency_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency", "frequency", reader)
          mask0 = mask0 and 0xfffffeff.toInt() }
        9 -> {
          leftDays_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftDays", "leftDays", reader)
          mask0 = mask0 and 0xfffffdff.toInt() }
        10 -> {
          name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffbff.toInt() }
        11 -> {
          startTime_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
          mask0 = mask0 and 0xfffff7ff.toInt() }
        12 -> {
          desc_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0xffffefff.toInt() }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required properties are checked after endObject, so a missing one throws only once the whole
    // object has been consumed.
    reader.endObject()
    // 0xffffe03f is -1 with bits 6 to 12 cleared, meaning every optional key was read; e.g. if
    // only leftDays is absent, bit 9 (0x200) stays set, mask0 is 0xffffe23f and the else branch
    // runs.
    if (mask0 == 0xffffe03f.toInt()) {
      // Reaching this branch means bits 10 and 12 were cleared, so name_ and desc_ were assigned
      // non-null strings and the casts hold.
      return PremiumPrice(
        code = code_ ?: throw Util.missingProperty("code", "code", reader),
        currency = currency_ ?: throw Util.missingProperty("currency", "currency", reader),
        duration = duration_ ?: throw Util.missingProperty("duration", "duration", reader),
        originalPrice = originalPrice_ ?: throw Util.missingProperty("originalPrice",
            "originalPrice", reader),
        price = price_ ?: throw Util.missingProperty("price", "price", reader),
        type = type_ ?: throw Util.missingProperty("type", "type", reader),
        endTime = endTime_,
        expireTime = expireTime_,
        frequency = frequency_,
        leftDays = leftDays_,
        name = name_ as String,
        startTime = startTime_,
        desc = desc_ as String
      )
    } else {
      // Some optional properties were absent: build through the synthetic default-arguments constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          PremiumPrice::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0 so the constructor substitutes
      // its defaults at positions whose bit is still set, then null for the marker slot.
      return localConstructor.newInstance(
        code_ ?: throw Util.missingProperty("code", "code", reader),
        currency_ ?: throw Util.missingProperty("currency", "currency", reader),
        duration_ ?: throw Util.missingProperty("duration", "duration", reader),
        originalPrice_ ?: throw Util.missingProperty("originalPrice", "originalPrice",
            reader),
        price_ ?: throw Util.missingProperty("price", "price", reader),
        type_ ?: throw Util.missingProperty("type", "type", reader),
        endTime_,
        expireTime_,
        frequency_,
        leftDays_,
        name_,
        startTime_,
        desc_,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PremiumPrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, optional ones included, so the output always carries all thirteen
    // keys.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("originalPrice")
    intAdapter.toJson(writer, value_.originalPrice)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("endTime")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("expireTime")
    longAdapter.toJson(writer, value_.expireTime)
    writer.name("frequency")
    intAdapter.toJson(writer, value_.frequency)
    writer.name("leftDays")
    intAdapter.toJson(writer, value_.leftDays)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("startTime")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.endObject()
  }
}
