/*
 * Converts PlanRes to and from a JSON object with the keys code, desc, name and priceList, using a
 * String adapter and a List<PriceRes> adapter taken from the Moshi instance at construction. While
 * reading, a bit mask records whether desc appeared. If it did, the plain constructor is used;
 * otherwise a constructor found by reflection receives the mask so that desc takes its default.
 * Writing emits all four keys in a fixed order.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "RedundantVisibilityModifier", "PropertyName", "UNCHECKED_CAST",
    "USELESS_CAST")
public class PlanResJsonAdapter(moshi: Moshi) : JsonAdapter<PlanRes>() {
  /**
   * The key order fixes the indices that selectName returns, so the when branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "name",
      "priceList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val listOfPriceResAdapter: JsonAdapter<List<PriceRes>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PriceRes::class.java), emptySet(),
      "priceList")

  /**
   * This is set after the first reflective lookup and then reused; if threads race, the lookup
   * only runs again.
   */
  @Volatile
  private var constructorRef: Constructor<PlanRes>? = null

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(PlanRes)".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("PlanRes").append(')')
  }

  public override fun fromJson(reader: JsonReader): PlanRes {
    var code: String? = null
    var desc: String? = null
    var name: String? = null
    var priceList: List<PriceRes>? = null
    // All bits start set; clearing bit 1 records that desc was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any key throws, and a repeated key keeps its last value.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> priceList = listOfPriceResAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceList", "priceList",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when desc is present, -1 and not 2 gives 0xFFFFFFFD, which passes this test;
    // when desc is absent, mask0 stays -1.
    if (mask0 == 0x00000002.inv()) {
      return PlanRes(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        desc = desc as String,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        priceList = priceList ?: throw Util.missingProperty("priceList", "priceList", reader)
      )
    } else {
      // The trailing int and marker arguments receive mask0 and null, and the set bit 1 makes the
      // constructor use desc's default.
      val localConstructor: Constructor<PlanRes> = this.constructorRef ?:
          PlanRes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          desc,
          name ?: throw Util.missingProperty("name", "name", reader),
          priceList ?: throw Util.missingProperty("priceList", "priceList", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PlanRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("priceList")
    listOfPriceResAdapter.toJson(writer, value_.priceList)
    writer.endObject()
  }
}
