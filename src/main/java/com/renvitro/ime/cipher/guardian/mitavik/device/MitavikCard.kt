/*
 * Wraps a card API object behind one shared instance. It checks arguments with require before
 * forwarding each call, and logs the outcome of each call. Callers obtain the instance from
 * getInstance, which initialises SmCipher and builds the object around the application context.
 * PINs are never forwarded as typed: login, changePin and priKeyOperation send the hex text of the
 * PIN's SM3 digest. Each outcome passes through the private log extension, which judges success
 * from the value's type or from an explicit predicate, writes a debug or error line and returns
 * the value unchanged.
 */
package com.renvitro.ime.cipher.guardian.mitavik.device

import android.content.Context
import com.renvitro.ime.cipher.SmCipher
import com.renvitro.ime.cipher.utils.hexToBytes
import com.renvitro.ime.cipher.utils.toHexString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mitavik.bakapp.CSPApi
import com.mitavik.bakapp.Result
import timber.log.Timber
import java.lang.reflect.Type

/**
 * The constructor is private, so instances are created only by getInstance, and all callers share
 * one card API object and one cipher.
 */
class MitavikCard private constructor(
    context: Context,
    private val nativeSmCipher: SmCipher
) {
    /**
     * Built once per instance from the constructor's context, which getInstance always passes as
     * the application context. The channel info is logged at debug level on creation.
     */
    private val cspApi: CSPApi = CSPApi(context).apply {
        Timber.d("channelInfo: ${this.simHelper.channelInfo}")
    }

    fun openDevice(): Boolean =
        cspApi.VCard_OpenDev().log("openDevice")

    fun getSN(): String =
        cspApi.VCard_ReadSDSN().log("getSN")

    fun getFirmware(): ByteArray? =
        cspApi.VCard_GetFirmware().log("getFirmware")

    /**
     * The predicate always returns true, so a false answer is logged at debug level as a success
     * rather than at error level. The Boolean returned is not changed.
     */
    fun isDefaultPin(): Boolean =
        cspApi.VCard_IsInitPassword().log("isDefaultPin") {
            true
        }

    /**
     * The PIN's bytes, UTF-8 by Kotlin default, are digested with SM3 and sent as hex text. A
     * blank PIN throws IllegalArgumentException before the card API is reached.
     */
    fun login(pin: String): Boolean {
        require(pin.isNotBlank()) { "pin cannot be blank" }
        val pinBytes = pin.toByteArray()
        val digest = nativeSmCipher.sm3Digest(pinBytes)
        val hexDigest = digest.toHexString()
        // The Result is logged first, then reduced to true only when its state equals
        // LoginState.SUCCESS.
        return cspApi.VCard_Login(hexDigest).log("login").run { this.state == LoginState.SUCCESS }
    }

    fun logout(): Boolean =
        cspApi.VCard_Logout().log("logout")

    /**
     * Both PINs go through the same SM3-to-hex step as login. The change counts as done only when
     * the returned state is "0".
     */
    fun changePin(oldPin: String, newPin: String): Boolean {
        require(oldPin.isNotBlank() && newPin.isNotBlank()) { "pin cannot be blank" }
        val oldPinBytes = oldPin.toByteArray()
        val oldPwd = nativeSmCipher.sm3Digest(oldPinBytes).toHexString()
        val newPinBytes = newPin.toByteArray()
        val newPwd = nativeSmCipher.sm3Digest(newPinBytes).toHexString()
        return cspApi.VCard_ChangePin(oldPwd, newPwd).log("changePin").run { this.state == "0" }
    }

    /**
     * Slot numbers 1 to 3 are the only ones accepted here and in the other container and user-data
     * methods, so 0 or 4 throws. The always-true predicate keeps a missing container out of the
     * error log.
     */
    fun hasContainer(conNum: Int): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        return cspApi.VCard_hasContainer(conNum).log("hasContainer", "conNum: $conNum") {
            true
        }
    }

    fun createContainer(conNum: Int, type: ContainerType): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        return cspApi.VCard_CreateContainer(conNum, type.type).log("createContainer", "conNum: $conNum, type：$type")
    }

    /**
     * check throws IllegalStateException when the slot is empty, after hasContainer has made and
     * logged its own call. The code read back maps "01" to RSA_2048, "02" to SM2 and any other
     * value to UNKNOWN.
     */
    fun getContainerType(conNum: Int): ContainerType {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        check(hasContainer(conNum)) { "container is not exist." }
        val type = cspApi.readuConNumnType(conNum).log("readuConNumnType", "conNum: $conNum")
        return when (type) {
            "01" -> ContainerType.RSA_2048
            "02" -> ContainerType.SM2
            else -> ContainerType.UNKNOWN
        }
    }

    fun deleteContainer(conNum: Int): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        return cspApi.VCard_DeleteContainer(conNum).log("deleteContainer", "conNum: $conNum")
    }

    fun clearContainer(conNum: Int): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        return cspApi.VCard_ClearCon(conNum).log("clearContainer", "conNum: $conNum")
    }

    /**
     * info may be empty, but 65 bytes or more throws.
     */
    fun importContainerInfo(conNum: Int, info: ByteArray): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        require(info.size <= 64) { "info length must be <= 64, but was ${info.size}" }
        return cspApi.VCard_WriteContainerInfo(conNum, info).log("importContainerInfo", "conNum: $conNum")
    }

    fun getContainerInfo(conNum: Int): ByteArray? {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        return cspApi.VCard_ReadContainerInfo(conNum).log("getContainerInfo", "conNum: $conNum")
    }

    fun generateKeyPair(conNum: Int): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        return cspApi.VCard_GenerateKeyPair(conNum).log("generateKeyPair", "conNum: $conNum")
    }

    fun getPubKey(conNum: Int): ByteArray? {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        return cspApi.VCard_GetPubKeyInfo(conNum).log("getPubKey", "conNum: $conNum")
    }

    /**
     * The public key must be exactly 64 bytes, and importPriKey below needs exactly 32.
     */
    fun importPubKey(conNum: Int, pubKey: ByteArray): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        require(pubKey.size == 64) { "pubKey length must be 64, but was ${pubKey.size}" }
        return cspApi.VCard_ImportPubKey(conNum, pubKey).log("importPubKey", "conNum: $conNum")
    }

    fun importPriKey(conNum: Int, priKey: ByteArray): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        require(priKey.size == 32) { "priKey length must be 32, but was ${priKey.size}" }
        return cspApi.VCard_ImportPriKey(conNum, priKey).log("importPriKey", "conNum: $conNum")
    }

    /**
     * Only two operation types have length checks: VERIFY_SIGN needs a 64-byte input and ENCRYPT
     * needs 1 to 117 bytes. Other types, and source in every case, reach the card API unchecked.
     */
    fun pubKeyOperation(conNum: Int, type: PubKeyOperationType, input: ByteArray, source: ByteArray?): ByteArray? {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        when (type) {
            PubKeyOperationType.VERIFY_SIGN -> {
                require(input.size == 64) { "sign length must be 64, but was ${input.size}" }
            }

            PubKeyOperationType.ENCRYPT -> {
                require(input.size in 1..117) { "plain data length must be between 1 and 117, but was ${input.size}" }
            }

            else -> {}
        }
        return cspApi.VCard_PubKeyOperation(conNum, type.type, input, source).log("pubKeyOperation", "conNum: $conNum, type: $type")
    }

    /**
     * The PIN is hashed on every call, so this method does not depend on an earlier login call.
     * For DECRYPT a 96-byte input throws while 97 through 224 bytes pass.
     */
    fun priKeyOperation(pin: String, conNum: Int, type: PriKeyOperationType, input: ByteArray): ByteArray? {
        require(pin.isNotBlank()) { "pin cannot be blank" }
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        val pinBytes = pin.toByteArray()
        val pwd = nativeSmCipher.sm3Digest(pinBytes).toHexString()
        when (type) {
            PriKeyOperationType.DECRYPT -> {
                require(input.size in 97..224) { "cipher data length must be between 97 and 224, but was ${input.size}" }
            }

            else -> {}
        }
        val result = cspApi.VCard_PriKeyOperation(pwd, conNum, type.type, input).log("priKeyOperation", "conNum: $conNum, type: $type")
        // Null is returned both when the call yields nothing and when the state is not "0". The
        // res bytes never reach the log, because log prints only state, message and times for a
        // Result.
        return result?.takeIf { it.state == "0" }?.res
    }

    /**
     * The 2048-byte limit applies to the Gson JSON form in UTF-8. For example, mapOf("a" to "b")
     * serialises to {"a":"b"}, which is 9 bytes. The card API receives a HashMap copy of the map,
     * and the JSON is used only for this check and the log line.
     */
    fun importUserData(conNum: Int, data: Map<String, String>): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        val jsonData = data.toJson()
        val dataBytes = jsonData.toByteArray()
        require(dataBytes.size <= 2048) { "data length must be <= 2048, but was ${dataBytes.size}" }
        return cspApi.VCard_ImportUserData(conNum, HashMap(data)).log("importUserData", "conNum: $conNum, data: $jsonData")
    }

    /**
     * The single pair is measured as a one-entry JSON object against the same 2048-byte limit. The
     * key and value are written to the log as plain text.
     */
    fun importUserDataByAdd(conNum: Int, key: String, value: String): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        val jsonData = mapOf(key to value).toJson()
        val dataBytes = jsonData.toByteArray()
        require(dataBytes.size <= 2048) { "data length must be <= 2048, but was ${dataBytes.size}" }
        return cspApi.VCard_ImportUserDataByAdd(conNum, key, value)
            .log("importUserDataByAdd", "conNum: $conNum, key: $key, value: $value")
    }

    /**
     * The TypeToken gives Gson a raw HashMap type to serialise against, and a new Gson is created
     * on each call.
     */
    private fun Map<String, String>.toJson(): String {
        val typeToken: Type = object : TypeToken<HashMap<*, *>>() {}.type
        return Gson().toJson(this, typeToken)
    }

    fun getUserData(conNum: Int, key: String): String? {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        return cspApi.VCard_ExportUserData(conNum, key).log("getUserData", "conNum: $conNum, key: $key")
    }

    fun deleteUserData(conNum: Int, key: String): Boolean {
        require(conNum in 1..3) { "conNum must be between 1 and 3, but was $conNum" }
        return cspApi.VCard_delUserData(conNum, key).log("deleteUserData", "conNum: $conNum, key: $key")
    }

    fun generateSymmetricKey(id: String, type: SymmetricKeyType): Boolean {
        // The id is counted in UTF-8 bytes, not characters. "ééé" is 6 bytes and passes, while
        // "éééa" is 7 bytes and throws, as does an empty id. The same rule applies in every
        // symmetric-key method.
        require(id.toByteArray().size in 1..6) { "id bytes(utf-8 encoding) length must be between 1 and 6, but was ${id.toByteArray().size}" }
        return cspApi.VCard_3DES_SM4CreateKey(id, type.type).log("generateSymmetricKey", "id: $id, type: $type")
    }

    fun deleteSymmetricKey(id: String, type: SymmetricKeyType): Boolean {
        require(id.toByteArray().size in 1..6) { "id bytes(utf-8 encoding) length must be between 1 and 6, but was ${id.toByteArray().size}" }
        return cspApi.VCard_DeleteKey(id, type.type).log("deleteSymmetricKey", "id: $id, type: $type")
    }

    fun importSymmetricKey(id: String, key: ByteArray, type: SymmetricKeyType): Boolean {
        require(id.toByteArray().size in 1..6) { "id bytes(utf-8 encoding) length must be between 1 and 6, but was ${id.toByteArray().size}" }
        // The key must be 16 bytes for either key type.
        require(key.size == 16) { "symmetric key length must be 16, but was ${key.size}" }
        return cspApi.VCard_3DES_SM4ImportKey(id, key, type.type).log("importSymmetricKey", "id: $id, type: $type")
    }

    fun getSymmetricKey(id: String, type: SymmetricKeyType): ByteArray? {
        require(id.toByteArray().size in 1..6) { "id bytes(utf-8 encoding) length must be between 1 and 6, but was ${id.toByteArray().size}" }
        val key = cspApi.VCard_3DES_SM4ExportKey(id, type.type)
        // only the outcome is logged, never the exported key
        (key != null && key.isNotEmpty()).log("getSymmetricKey", "id: $id, type: $type")
        return key
    }

    /**
     * A returned list is logged joined with commas, and a null list is logged as an error.
     */
    fun getSymmetricKeyIds(type: SymmetricKeyType): List<String>? =
        cspApi.VCard_SM4_3DESList(type.type).log("getSymmetricKeys", "type: $type")

    fun symmetricOperation(
        id: String,
        input: ByteArray,
        iv: ByteArray?,
        mode: SymmetricMode,
        isEncrypt: Boolean,
        keyType: SymmetricKeyType
    ): ByteArray? {
        require(id.toByteArray().size in 1..6) { "id bytes(utf-8 encoding) length must be between 1 and 6, but was ${id.toByteArray().size}" }
        // The limit is 60 * 1024 * 1024 = 62,914,560 bytes, and an empty input passes.
        require(input.size <= SYMMETRIC_INPUT_MAX_LENGTH) { "input length must be <= $SYMMETRIC_INPUT_MAX_LENGTH, but was ${input.size}" }
        // ECB must have no IV and CBC needs a 16-byte IV. Any other mode accepts iv exactly as
        // given.
        when (mode) {
            SymmetricMode.ECB -> require(iv == null) { "iv must be null in ECB mode" }
            SymmetricMode.CBC -> require(iv != null && iv.size == 16) { "iv length must be 16 in CBC mode, but was ${iv?.size}" }
            else -> {}
        }
        // Only the input length goes into the log line, but a supplied IV is logged in hex.
        val params = listOf(
            "id: $id",
            "input length: ${input.size}",
            "iv: ${iv?.toHexString()}",
            "mode: $mode",
            "isEncrypt: $isEncrypt",
            "keyType: $keyType"
        ).joinToString(", ")
        // The direction flag is sent as 0 for encrypt and 1 for decrypt.
        val output = cspApi.VCard_TDESOrSM4Symmetric(
            id,
            input,
            iv,
            mode.type,
            if (isEncrypt) 0 else 1,
            keyType.type
        )
        // plain and cipher data stay out of the log
        (output != null && output.isNotEmpty()).log("symmetricOperation", params)
        return output
    }

    /**
     * Lengths 1 to 128 are accepted. The card API returns text, which hexToBytes converts, and a
     * null answer stays null.
     */
    fun generateRandomBytes(length: Int): ByteArray? {
        require(length in 1..128) { "random bytes length must be between 1 and 128, but was $length" }
        val random = cspApi.VCard_ReadRand(length)
        // the random value may serve as key material, so it is not logged
        (!random.isNullOrEmpty()).log("generateRandom", "length: $length")
        return random?.hexToBytes()
    }

    /**
     * Returns its receiver unchanged so that any call can be wrapped inline. The params text is
     * appended after the method name when it is given.
     */
    private fun <T : Any?> T.log(method: String, params: String? = null, isSuccess: ((T) -> Boolean)? = null): T {
        // A supplied predicate decides success on its own. Otherwise a Boolean is taken as is, a
        // String or ByteArray must be non-empty, a Result needs state "0", null fails and any
        // other non-null value, such as a list, succeeds.
        val success =
            isSuccess?.invoke(this)
                ?: when (val result = this) {
                    is Boolean -> result
                    is String -> result.isNotEmpty()
                    is ByteArray -> result.isNotEmpty()
                    is com.mitavik.bakapp.Result -> result.state == "0"
                    null -> false
                    else -> true
                }
        // Byte arrays are shown in hex, lists joined with commas and a Result by its fields. Other
        // types become Unit, which the success line leaves out.
        val display =
            when (val result = this) {
                null, is Boolean, is String -> result
                is ByteArray -> result.toHexString()
                is List<*> -> result.joinToString()
                is com.mitavik.bakapp.Result -> "state: ${result.state}, message: ${result.message}, times: ${result.times}"
                else -> Unit
            }
        if (success) {
            if (display != Unit) {
                Timber.d("$method success${if (params == null) "" else ", $params"}, result: $display")
            } else {
                Timber.d("$method success${if (params == null) "" else ", $params"}")
            }
        } else {
            // Failure lines always include the result text, so an unlisted type appears there as
            // kotlin.Unit when a predicate rejects it.
            Timber.e("$method error${if (params == null) "" else ", $params"}, result: $display")
        }
        return this
    }

    companion object {
        private const val SYMMETRIC_INPUT_MAX_LENGTH = 60 * 1024 * 1024 // 60M

        const val DEFAULT_PIN = "111111"
        const val NEW_PIN = "THINKDIFFERENT"

        /**
         * Volatile, so the unlocked read in getInstance sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var card: MitavikCard? = null

        /**
         * 获取单例实例。
         * @param context 上下文，可以传任意 context，内部会转为 ApplicationContext 存储
         */
        fun getInstance(context: Context): MitavikCard {
            // The volatile field is read once into a local, so the lock is taken only while no
            // instance exists yet.
            var cipher = card
            if (cipher == null) {
                // SmCipher.init runs under the lock on each entry that found card null. The second
                // read stops two threads that both passed the first check from building two
                // instances.
                synchronized(this) {
                    SmCipher.init(context)
                    cipher = card
                    if (cipher == null) {
                        val native = SmCipher()
                        cipher = MitavikCard(
                            context.applicationContext,
                            native
                        )
                        card = cipher
                    }
                }
            }
            // cipher has been assigned on every path that reaches this line.
            return cipher!!
        }

        const val SM2_USER_ID = "1234567812345678"
    }
}
