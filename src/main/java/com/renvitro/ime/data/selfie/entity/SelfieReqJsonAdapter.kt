/*
 * Reads and writes SelfieReq as a JSON object with seven nullable fields. fromJson records which
 * fields appeared in a bit mask, where a cleared bit means the field was present. If all seven
 * appeared, it calls the primary constructor directly. Otherwise it calls the synthetic defaults
 * constructor through reflection and passes the mask, so absent properties take their declared
 * defaults. toJson writes the fields in a fixed order through the shared per-type adapters.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SelfieReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfieReq>() {
    /**
     * The order of names fixes the indices used in fromJson: nickname is 0 and visible is 6. Each
     * index clears the mask bit with the same number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickname", "gender", "birthday",
            "districtCode", "avatar", "indexType", "visible")

    /**
     * Shared by the three string fields: nickname, districtCode and avatar.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "nickname")

    /**
     * Shared by the three Int fields: gender, indexType and visible.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "birthday")

    @Volatile
    private var constructorRef: Constructor<SelfieReq>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SelfieReq").append(')')
    }

    override fun fromJson(reader: JsonReader): SelfieReq {
        var nickname: String? = null
        var gender: Int? = null
        var birthday: Long? = null
        var districtCode: String? = null
        var avatar: String? = null
        var indexType: Int? = null
        var visible: Int? = null
        // Starts with all 32 bits set. Reading a field clears its bit, so bit n stays set only
        // when the field at index n was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and still counts as present, so the property takes
                    // the value read and not its default.
                    nickname = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0. The cases below clear bits 1 through 6 in the same
                    // way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    birthday = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    districtCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    indexType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    visible = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly bits 0 to 6 cleared, which means every field was present.
        // Example: if only nickname and gender appear, mask0 is 0xfffffffc, which fails this test
        // and takes the reflective path.
        return if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SelfieReq(
                    nickname = nickname,
                    gender = gender,
                    birthday = birthday,
                    districtCode = districtCode,
                    avatar = avatar,
                    indexType = indexType,
                    visible = visible
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: SelfieReq::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The primitive Int parameter receives mask0, which tells the synthetic constructor
            // which arguments to replace with defaults. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                    nickname,
                    gender,
                    birthday,
                    districtCode,
                    avatar,
                    indexType,
                    visible,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SelfieReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all seven names in declaration order. How a null property appears in the output
        // is left to the nullable adapter and the writer.
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("birthday")
        nullableLongAdapter.toJson(writer, value_.birthday)
        writer.name("districtCode")
        nullableStringAdapter.toJson(writer, value_.districtCode)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("indexType")
        nullableIntAdapter.toJson(writer, value_.indexType)
        writer.name("visible")
        nullableIntAdapter.toJson(writer, value_.visible)
        writer.endObject()
    }
}
