/*
 * Converts LoginInfo to and from a JSON object with five keys, mapping the key kgcUser to the
 * userIBCKey property and tokenExpiresIn to tokenExpiration. fromJson walks the object once and
 * hands each recognised key to a delegate adapter that the Moshi instance supplies at
 * construction. It then builds the result either through the primary constructor or, by
 * reflection, through the Kotlin synthetic defaults constructor chosen by a bit mask. toJson
 * writes the same keys in a fixed order through the same delegates.
 */
package com.renvitro.ime.data.selfie.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginInfo>() {
    /**
     * The order of these strings sets the index that selectName returns in fromJson, so reordering
     * them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kgcUser", "accessToken",
            "refreshToken", "tokenExpiresIn", "firstLogin")

    private val userIBCKeyAdapter: JsonAdapter<UserIBCKey> = moshi.adapter(UserIBCKey::class.java,
            emptySet(), "userIBCKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accessToken")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "tokenExpiration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "firstLogin")

    /**
     * The reflective constructor is cached after its first lookup and marked volatile so other
     * threads see it; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LoginInfo>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginInfo {
        // This starts as false rather than null, so the later firstLogin!! cannot fail even when
        // the key is absent.
        var firstLogin: Boolean? = false
        var tokenExpiration: Long? = null
        var accessToken: String? = null
        var refreshToken: String? = null

        reader.beginObject()
        // All bits start set, and only a firstLogin entry clears bit 4 (0x10); the other keys
        // leave the mask unchanged.
        var mask = -1
        var userIBCKey: UserIBCKey? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userIBCKey = userIBCKeyAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails at once with an error that
                    // names both the property and its JSON key.
                    if (userIBCKey == null) {
                        throw Util.unexpectedNull("userIBCKey", "kgcUser", reader)
                    }
                }
                1 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    }
                }
                2 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                    }
                }
                3 -> {
                    tokenExpiration = longAdapter.fromJson(reader)
                    if (tokenExpiration == null) {
                        throw Util.unexpectedNull("tokenExpiration", "tokenExpiresIn", reader)
                    }
                }
                4 -> {
                    firstLogin = booleanAdapter.fromJson(reader)
                    if (firstLogin == null) {
                        throw Util.unexpectedNull("firstLogin", "firstLogin", reader)
                    }
                    // This marks firstLogin as supplied: -1 and not 0x10 gives 0xffffffef (-17).
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // An exact match means firstLogin was read, so the primary constructor is used, and each
        // required value that is still null throws missingProperty.
        if (mask == 0xffffffef.toInt()) {
            return LoginInfo(
                userIBCKey = userIBCKey ?: throw Util.missingProperty("userIBCKey", "kgcUser", reader),
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
                tokenExpiration = tokenExpiration ?: throw Util.missingProperty("tokenExpiration", "tokenExpiresIn", reader),
                firstLogin = firstLogin!!
            )
        } else {
            // Otherwise firstLogin was absent and the mask is still -1. The synthetic constructor
            // takes the five values plus the mask and a marker, and it uses a parameter's declared
            // default wherever that parameter's mask bit is still set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: LoginInfo::class.java.getDeclaredConstructor(UserIBCKey::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required values are still checked for absence before the reflective call, and
            // firstLogin passes its initial false.
            return localConstructor.newInstance(
                userIBCKey ?: throw Util.missingProperty("userIBCKey", "kgcUser", reader),
                accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
                tokenExpiration ?: throw Util.missingProperty("tokenExpiration", "tokenExpiresIn", reader),
                firstLogin, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoginInfo?) {
        // A null value is rejected instead of written; callers that need null support wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, under their JSON names rather than the
        // property names.
        writer.beginObject()
        writer.name("kgcUser")
        userIBCKeyAdapter.toJson(writer, value_.userIBCKey)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("tokenExpiresIn")
        longAdapter.toJson(writer, value_.tokenExpiration)
        writer.name("firstLogin")
        booleanAdapter.toJson(writer, value_.firstLogin)
        writer.endObject()
    }
}
