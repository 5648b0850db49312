/*
 * Signs and verifies packed protocol messages with SM9 through ISmCipher, using key material read
 * lazily from UserKeyPref. The mutex, keyPairs cache and meUserId are not declared here and are
 * shared with the delegated template. Verification first checks that the first contact's key
 * version matches the local IBC key, then verifies the message with its signature field cleared.
 * Every cipher call runs under the shared mutex.
 */
package com.renvitro.ime.function.cipher.strategy

import android.content.Context

import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.proto.ProtocolMsg
import com.renvitro.ime.data.proto.copy
import com.renvitro.ime.function.cipher.R
import com.renvitro.ime.persistent.map.UserKeyPref

import kotlinx.coroutines.sync.withLock

/**
 * IBC 签名验证策略，粒度高于算法级别。
 */
class Sm9SignTactic(
    private val context: Context,
    private val smCipher: ISmCipher,
    private val userKeyPref: UserKeyPref,
    private val cryptoTactic: CryptoTactic
) : ISignTactic, ICryptoTacticTemplate by cryptoTactic {
    /**
     * The signKey argument is not used; signing always uses the current IBC key pair over the
     * whole serialized message.
     */
    override suspend fun signature(protocolMsg: ProtocolMsg.PackedMessage, signKey: String) =
        signature(ibcSignKey, protocolMsg.toByteArray())

    suspend fun signature(keyPair: CryptoTactic.KeyPair, data: ByteArray) =
        mutex.withLock {
            smCipher.sm9Sign(keyPair.privateKey, data, keyPair.g)
        }

    override suspend fun verifySignature(protocolMsg: ProtocolMsg.PackedMessage, groupKey: String) {
        // first() throws if contactsList is empty; the first contact supplies the signer id and
        // the key version.
        protocolMsg.contactsList.first().also {
            val keyPair = ibcSignKey

            // On a version mismatch, the user is asked to update and retry instead of attempting
            // verification.
            if (keyPair.version != it.keyVersion) {
                throw CryptoException(
                    context.getString(R.string.update_and_retry)
                )
            }

            // 签名覆盖的是去掉签名字段后的消息
            val data = protocolMsg.copy {
                clearSignature()
            }.toByteArray()
            verifySignature(it.id, data, protocolMsg.signature.toByteArray(), keyPair)
        }
    }

    suspend fun verifySignature(
        ibcPublicId: String,
        data: ByteArray,
        sign: ByteArray,
        keyPair: CryptoTactic.KeyPair
    ) {
        val verified = mutex.withLock {
            smCipher.sm9VerifySignature(ibcPublicId, data, sign, keyPair.publicKey, keyPair.g)
        }
        // A false SM9 result is reported as a tampered message.
        if (!verified) {
            throw CryptoException(context.getString(R.string.encrypt_msg_tampered))
        }
    }

    private val ibcSignKey: CryptoTactic.KeyPair
        get() {
            // The cache key joins the user id and the IBC version, so user u1 at version 3 gives
            // u1_ibc_sign_3, and a version change loads new keys.
            val keyId = "${meUserId}_ibc_sign_${userKeyPref.ibcVersion}"
            return keyPairs.getOrPut(keyId) {
                // Stored private keys are SM2-decrypted first if needed, before the byte getters
                // run; each !! throws if its bytes are still absent.
                userKeyPref.decryptIbcPrivateKeyIfNecessary { encryptPriKey, signPriKey ->
                    return@decryptIbcPrivateKeyIfNecessary Pair(
                        smCipher.sm2Decrypt(null, encryptPriKey, false),
                        smCipher.sm2Decrypt(null, signPriKey, false)
                    )
                }

                val ibcSignPriKey = userKeyPref.getIbcSignPriKeyBytes()!!
                val ibcCenterSignPubKey = userKeyPref.getIbcCenterSignPubKeyBytes()!!
                val ibcVersion = userKeyPref.ibcVersion
                val ibcGs = userKeyPref.getIbcGsBytes()!!

                return CryptoTactic.KeyPair(
                    ibcSignPriKey, ibcCenterSignPubKey, ibcVersion, ibcGs
                ).apply {
                    // The explicit return leaves the getter from inside the getOrPut lambda, so
                    // getOrPut itself stores nothing and this line fills the cache.
                    keyPairs[keyId] = this
                }
            }
        }
}
