/*
 * Converts OuterContactApplicationRes to and from JSON with Moshi. fromJson reads keys in any
 * order into local holders and requires the seven properties that have no default. It also records
 * in a bitmask which of the three defaulted properties appeared. That mask chooses between the
 * plain constructor and a defaults constructor, which is found by reflection and cached. toJson
 * writes all ten keys in declaration order.
 */
package com.renvitro.ime.data.contact.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ProtectedInFinal")
class OuterContactApplicationResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OuterContactApplicationRes>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so
     * reordering them would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "nickname", "state",
        "userId", "teamId", "createTime", "isRead", "teamName", "avatar", "expiration")

    /**
     * Shared by id, teamId, createTime and expiration. This adapter is non-null, so a JSON null
     * for any of them becomes an unexpectedNull error.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nickname")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isRead")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "teamName")

    /**
     * Caches the defaults constructor the first time it is needed. It is volatile so that other
     * threads see the stored value; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OuterContactApplicationRes>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("OuterContactApplicationRes").append(')')
    }

    /**
     * If a key appears twice, the last value wins. Unknown keys are skipped together with their
     * values. A missing required key fails with missingProperty only after the whole object has
     * been read.
     */
    override fun fromJson(reader: JsonReader): OuterContactApplicationRes {
        var id: Long? = null
        var nickname: String? = null
        var _state: Int? = null
        var userId: String? = null
        var teamId: Long? = null
        var createTime: Long? = null
        var isRead: Boolean? = null
        var teamName: String? = null
        var avatar: String? = null
        // Starts at the class default of 0 so the primitive can be passed on directly. Its bit in
        // mask0 decides whether the constructor keeps this value.
        var expiration: Long = 0L
        // Bit n stands for constructor parameter n. All bits start set, meaning use the default,
        // and a bit is cleared when its key is read; teamName is parameter 7, so its bit is 0x80.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
                        "nickname", reader)
                2 -> _state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                3 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                4 -> teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId",
                        "teamId", reader)
                5 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                        "createTime", reader)
                6 -> isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead",
                        "isRead", reader)
                7 -> {
                    teamName = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept rather than replaced by the default.
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    // Unlike the other two defaulted keys, an explicit null here is rejected
                    // rather than treated as absent.
                    expiration = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("expiration", "expiration", reader)
                    mask0 = mask0 and (0x200.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffc7f is -1 with 0x80, 0x100 and 0x200 cleared. If only teamName arrived, mask0 is
        // 0xffffff7f and the reflective path below runs instead.
        if (mask0 == 0xfffffc7f.toInt()) {
            // Every property with a default value was present, so the primary constructor is used
            return OuterContactApplicationRes(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                state = _state ?: throw Util.missingProperty("state", "state", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
                createTime = createTime ?: throw Util.missingProperty("createTime", "createTime",
                    reader),
                isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
                teamName = teamName,
                avatar = avatar,
                expiration = expiration
            )
        }
        // The parameter list must match the Kotlin defaults constructor: the ten properties, then
        // the Int mask, then the marker type. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<OuterContactApplicationRes> =
            this.constructorRef ?:
            OuterContactApplicationRes::class.java.getDeclaredConstructor(Long::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Long::class.java, Long::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // The constructor substitutes the default for each parameter whose bit in mask0 is still
        // set. The trailing null fills the marker slot. Required values are still checked here
        // first.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            _state ?: throw Util.missingProperty("state", "state", reader),
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
            createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
            isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
            teamName,
            avatar,
            expiration,
            mask0,
            null
        )
    }

    /**
     * Writes a name for all ten properties in fixed order, whether or not they hold defaults. A
     * null object is refused, and wrapping the adapter with nullSafe is the way to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: OuterContactApplicationRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("isRead")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.name("teamName")
        nullableStringAdapter.toJson(writer, value_.teamName)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("expiration")
        longAdapter.toJson(writer, value_.expiration)
        writer.endObject()
    }
}
