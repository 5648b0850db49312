/*
 * Encrypts, decrypts, signs and verifies upload and download messages with SM9 identity-based
 * keys, and takes its other ICryptoTactic template methods from the cryptoTactic delegate.
 * messageContacts wraps a symmetric key for one contact, and generateDecryptKey unwraps it from
 * the first contact entry. signature signs a serialized PackedMessage, and verifySignature checks
 * it against the first contact's id. Each of these gets its key pair from getIbcEncryptKey or
 * getIbcSignKey. Those accept only the current user's id or a team id, and they cache results in
 * keyPairs. Team private keys are fetched on first use through teamUseCase, SM2-decrypted when
 * smCipher is a Guardian, and stored in userKeyPref.
 */
package com.renvitro.ime.function.cipher.strategy

import android.content.Context
import android.util.Base64
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.cross.cipher.ContactEncryptSpec
import com.renvitro.ime.data.cross.cipher.EncryptSpec
import com.renvitro.ime.data.cross.cipher.SymmetricCipher
import com.renvitro.ime.data.proto.ProtocolMsg.MessageContact
import com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage
import com.renvitro.ime.data.proto.copy
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.data.team.entity.TeamIbcKey
import com.renvitro.ime.function.cipher.R
import com.renvitro.ime.function.cipher.strategy.CryptoTactic.KeyPair
import com.renvitro.ime.persistent.map.UserKeyMutablePref

/**
 * 上/下载的加解密策略
 */
internal class UpDownloadCryptoTactic(private val context: Context,
                                      private val sm9EncryptTactic: Sm9EncryptTactic,
                                      private val sm9SignTactic: Sm9SignTactic,
                                      private val teamUseCase: TeamUseCase,
                                      private val userKeyPref: UserKeyMutablePref,
                                      // 为了获取Guardian
                                      private val smCipher: ISmCipher,
                                      cryptoTactic: CryptoTactic)
    : ICryptoTactic, ICryptoTacticTemplate by cryptoTactic {

    companion object {
        /**
         * Ids that start with this prefix name a team. The rest of the id is parsed as a Long team
         * id, so "team_42" becomes 42.
         */
        private const val TEAM_IBC_PREFIX = "team_"
    }

    override suspend fun messageContacts(key: ByteArray, encryptSpec: EncryptSpec): List<MessageContact> {
        // Only a ContactEncryptSpec carries the target id. Any other spec throws
        // IllegalArgumentException.
        require(encryptSpec is ContactEncryptSpec)
        val id = encryptSpec.id
        val ibcKey = getIbcEncryptKey(id)
        // The result always holds exactly one entry: the key wrapped with SM9 under this id's
        // encryption key pair.
        return listOf(sm9EncryptTactic.encryptMessageContact(id, key, ibcKey))
    }

    override suspend fun generateDecryptKey(contacts: List<MessageContact>, groupKey: String, symmetricCipher: SymmetricCipher): ByteArray {
        // Only the first contact is read. An empty list throws NoSuchElementException.
        val me = contacts.first()
        val id = me.id
        val ibcKey = getIbcEncryptKey(id)

        // A different keyVersion means the key was wrapped under another IBC key generation, so
        // the user is asked to update and retry.
        if (ibcKey.version != me.keyVersion) {
            throw CryptoException(context.getString(R.string.update_and_retry))
        }

        return sm9EncryptTactic.decrypt(id, me.keyContent.toByteArray(), ibcKey)
    }

    override suspend fun signature(protocolMsg: PackedMessage, signKey: String): ByteArray {
        val ibcKey = getIbcSignKey(signKey)
        return sm9SignTactic.signature(ibcKey, protocolMsg.toByteArray())
    }

    override suspend fun verifySignature(protocolMsg: PackedMessage, groupKey: String) {
        val me = protocolMsg.contactsList.first()
        val id = me.id
        val ibcKey = getIbcSignKey(id)

        if (ibcKey.version != me.keyVersion) {
            throw CryptoException(context.getString(R.string.update_and_retry))
        }

        // The signature field is cleared before serializing, so the verified bytes do not include
        // the signature itself.
        val msg = protocolMsg.copy { clearSignature() }.toByteArray()
        val signature = protocolMsg.signature.toByteArray()
        sm9SignTactic.verifySignature(id, msg, signature, ibcKey)
    }

    private suspend fun getIbcEncryptKey(id: String): KeyPair {
        // Any id that is neither a team id nor meUserId fails with IllegalStateException.
        val isTeam = id.startsWith(TEAM_IBC_PREFIX)

        if (!isTeam && id != meUserId) {
            error("Check failed.")
        }

        // The cache key includes the current ibcVersion, so entries made under an older version
        // are never hit again. For example, "team_42_ibc_enc_3" only matches while ibcVersion is
        // 3.
        val cacheKey = "${id}_ibc_enc_${userKeyPref.ibcVersion}"
        keyPairs[cacheKey]?.let { return it }

        val privateKey: ByteArray

        if (!isTeam) {
            privateKey = userKeyPref.getIbcEncryptPriKeyBytes()!!
        } else {
            // A stored version of 0 means this team has no keys saved yet.
            if (userKeyPref.getTeamIbcVersion(id) == 0) {
                // 这里将团队的加密和签名私钥都缓存起来
                getAndSaveTeamIbcKey(id)
            }

            // Even after a fetch, the team key generation must equal the user's ibcVersion.
            // Otherwise the key cannot be used with the current centre parameters.
            if (userKeyPref.getTeamIbcVersion(id) != userKeyPref.ibcVersion) {
                throw CryptoException(context.getString(R.string.update_and_retry))
            }

            privateKey = userKeyPref.getTeamIbcEncryptPriKey(id)!!
        }

        // The public key, version and g always come from the user's IBC parameters. Only the
        // private key differs between a team and the user.
        val result = KeyPair(privateKey = privateKey,
                publicKey = userKeyPref.getIbcCenterEncryptPubKeyBytes()!!,
                version = userKeyPref.ibcVersion,
                g = userKeyPref.getIbcGeBytes()!!)
        keyPairs[cacheKey] = result
        return result
    }

    private suspend fun getIbcSignKey(id: String): KeyPair {
        val isTeam = id.startsWith(TEAM_IBC_PREFIX)
        if (!isTeam && id != meUserId) {
            error(context.getString(R.string.encrypt_msg_tampered))
        }

        // The "_sign_" part keeps signing pairs apart from the "_enc_" encryption pairs in the
        // same keyPairs map.
        val cacheKey = "${id}_ibc_sign_${userKeyPref.ibcVersion}"
        keyPairs[cacheKey]?.let { return it }

        val privateKey: ByteArray

        if (!isTeam) {
            privateKey = userKeyPref.getIbcSignPriKeyBytes()!!
        } else {
            if (userKeyPref.getTeamIbcVersion(id) == 0) {
                getAndSaveTeamIbcKey(id)
            }

            if (userKeyPref.getTeamIbcVersion(id) != userKeyPref.ibcVersion) {
                throw CryptoException(context.getString(R.string.update_and_retry))
            }

            privateKey = userKeyPref.getTeamIbcSignPriKey(id)!!
        }

        val result = KeyPair(privateKey = privateKey,
                publicKey = userKeyPref.getIbcCenterSignPubKeyBytes()!!,
                version = userKeyPref.ibcVersion,
                g = userKeyPref.getIbcGsBytes()!!)
        keyPairs[cacheKey] = result
        return result
    }

    private suspend fun getAndSaveTeamIbcKey(teamIbcId: String) {
        // A suffix that is not numeric throws NumberFormatException here.
        val teamId = teamIbcId.substringAfter(TEAM_IBC_PREFIX).toLong()
        // Only the Guardian cipher requests keys with "V3"; the others send an empty version.
        // decrypt then SM2-decrypts them and returns them Base64 encoded, as the other path does.
        val from = if (smCipher is Guardian) "V3" else ""
        val teamIbcKey = decrypt(teamUseCase.getTeamIbcKey(teamId, from))
        // getIbcEncryptKey and getIbcSignKey read these three values back. The version stored here
        // is the one they compare with ibcVersion.
        userKeyPref.setTeamIbcVersion(teamIbcId, teamIbcKey.version)
        userKeyPref.setTeamIbcEncryptPriKey(teamIbcId, teamIbcKey.encKey)
        userKeyPref.setTeamIbcSignPriKey(teamIbcId, teamIbcKey.signKey)
    }

    private fun decrypt(teamIbcKey: TeamIbcKey): TeamIbcKey {
        if (smCipher is Guardian) {
            val encKey = smCipher.sm2Decrypt(null, Base64.decode(teamIbcKey.encKey, Base64.NO_WRAP), false)
            val signKey = smCipher.sm2Decrypt(null, Base64.decode(teamIbcKey.signKey, Base64.NO_WRAP), false)
            return teamIbcKey.copy(encKey = Base64.encodeToString(encKey, Base64.NO_WRAP),
                    signKey = Base64.encodeToString(signKey, Base64.NO_WRAP))
        }

        // For any smCipher that is not a Guardian, the keys are returned unchanged.
        return teamIbcKey
    }
}
