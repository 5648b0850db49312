/*
 * Implements Guardian in software by passing every ISmCipher call to a native SmCipher. It
 * overrides only the SM2 operations, so that a null or empty private key falls back to a fixed key
 * pair. That pair is computed once from the device manufacturer and model string, then cached. The
 * lifecycle and serial-number hooks do nothing. The instance is a process-wide singleton, created
 * only after SmCipher.init.
 */
package com.renvitro.ime.cipher.guardian.soft

import android.content.Context
import android.os.Build
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.cipher.SmCipher

class SoftGuardian private constructor(private val nativeSmCipher: SmCipher) : ISmCipher by nativeSmCipher,
    Guardian {

    override fun clearCachedSN() {

    }

    override fun checkSnConsistent(force: Boolean) {
    }

    override val name: String
        get() = "soft"

    override val usedContainer = Guardian.Container("", "", 1)

    override val cachedSN: String
        get() = sn

    override fun isInitialized() = true

    override fun initializeSuccess() {

    }

    override fun initializeFail() {

    }

    override fun populateCachedSN() {

    }

    override fun getOrGenerateSm2PubKey(): ByteArray = getFixedKey().second

    // 由设备厂商和型号派生固定的SM2密钥对
    private fun getFixedKey(): Pair<ByteArray, ByteArray> {
        // Only the private half of the generated pair is kept. The public half is recomputed from
        // it, with false passed to sm2GeneratePubKeyFromPriKey.
        if (priPubKey == null) {
            val retryKeyPair = sm2GenerateKeyPairFrom(sn.toByteArray())
            priPubKey =
                Pair(
                    retryKeyPair[0],
                    sm2GeneratePubKeyFromPriKey(retryKeyPair[0], false)
                )
        }
        return priPubKey!!
    }

    override fun sm2Sign(priKey: ByteArray?, data: ByteArray?): ByteArray {
        // Null or empty data raises IllegalArgumentException before any key is chosen.
        require(data != null && data.isNotEmpty())
        return if (priKey == null || priKey.isEmpty()) {
            val fixedKey = getFixedKey()
            // The fixed-key path signs with the constant user ID and the fixed public key. A
            // caller-supplied key goes to the native plain sm2Sign instead.
            sm2SignWithZ(SIGN_USER_ID, fixedKey.first, fixedKey.second, data)
        } else nativeSmCipher.sm2Sign(priKey, data)
    }

    override fun sm2Decrypt(priKey: ByteArray?, cipher: ByteArray?, compressed: Boolean): ByteArray {
        require(cipher != null && cipher.isNotEmpty())

        val decryptPriKey = if (priKey == null || priKey.isEmpty()) {
            val fixedKey = getFixedKey()
            fixedKey.first
        }else priKey
        return nativeSmCipher.sm2Decrypt(decryptPriKey, cipher, compressed)
    }

    override fun sm2SignWithZ(
        userID: String,
        priKey: ByteArray,
        pubKey: ByteArray,
        data: ByteArray
    ): ByteArray = nativeSmCipher.sm2SignWithZ(userID, priKey, pubKey, data)

    /**
     * Verification always uses the constant user ID, which matches the fixed-key signing path in
     * sm2Sign.
     */
    override fun sm2VerifySignature(
        pubKey: ByteArray?,
        data: ByteArray?,
        signature: ByteArray?
    ): Boolean = sm2VerifySignatureWithZ(SIGN_USER_ID, pubKey, data, signature)

    companion object {
        private const val SIGN_USER_ID = "1234567812345678"

        @Volatile
        private var instance: SoftGuardian? = null

        // Uses double-checked locking. SmCipher.init runs under the lock on each call that finds
        // no instance, before the instance is created.
        fun getInstance(context: Context): SoftGuardian {
            var cmbGuardian = instance
            if (cmbGuardian == null) {
                synchronized(this) {
                    SmCipher.init(context)
                    cmbGuardian = instance
                    if (cmbGuardian == null) {
                        cmbGuardian = SoftGuardian(SmCipher())
                        instance = cmbGuardian
                    }
                }
            }
            return cmbGuardian!!
        }
    }

    /**
     * Serves as the cached SN and as the seed for the fixed key pair.
     */
    private val sn: String by lazy {
        Build.MANUFACTURER + " " + Build.MODEL
    }

    private var priPubKey: Pair<ByteArray, ByteArray>? = null
}
