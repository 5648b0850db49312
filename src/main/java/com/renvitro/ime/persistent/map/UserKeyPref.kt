/*
 * Read-only key material and versions, with per-team keys fetched by teamIbcId;
 * getPkcKeyMaterialFromIbc joins the two private keys into one array.
 */
package com.renvitro.ime.persistent.map

interface UserKeyPref {
    val ibcVersion: Int
    val pkcVersion: Int
    val ibcEncryptPriKey: String
    val ibcCenterEncryptPubKey: String
    val ibcSignPriKey: String
    val ibcCenterSignPubKey: String
    val ibcGe: String
    val ibcGs: String
    val idPkcPubKeyUploaded: Boolean
    val isIbcPrivateKeyEncrypted: Boolean

    /**
     * The action is given two byte arrays, ibcEncryptPri then ibcSignPri, and must return a Pair
     * of byte arrays.
     */
    fun decryptIbcPrivateKeyIfNecessary(
        action: (ibcEncryptPri: ByteArray, ibcSignPri: ByteArray) -> Pair<ByteArray, ByteArray>
    )

    fun getTeamIbcVersion(teamIbcId: String): Int
    fun getTeamIbcEncryptPriKey(teamIbcId: String): ByteArray?
    fun getTeamIbcSignPriKey(teamIbcId: String): ByteArray?

    /**
     * Each getter returns null while its key is unset.
     */
    fun getIbcEncryptPriKeyBytes(): ByteArray?

    fun getIbcSignPriKeyBytes(): ByteArray?

    fun getIbcCenterEncryptPubKeyBytes(): ByteArray?

    fun getIbcCenterSignPubKeyBytes(): ByteArray?

    fun getIbcGeBytes(): ByteArray?

    fun getIbcGsBytes(): ByteArray?

    fun getPkcKeyMaterialFromIbc(): ByteArray {
        // Encrypt key bytes come first, then sign key bytes, so a 32-byte and a 64-byte key give
        // 96 bytes; either key unset makes !! throw NullPointerException.
        return getIbcEncryptPriKeyBytes()!! + getIbcSignPriKeyBytes()!!
    }
}

/**
 * Storage key strings; all but IBC_ENC_PLAIN and IBC_SIGN_PLAIN repeat values in
 * UserKeyMutablePref.prefKeyMap.
 */
const val IBC_CENTER_ENC = "ibc_center_enc"
const val IBC_CENTER_SIGN = "ibc_center_sign"
const val IBC_ENC = "ibc_enc"
const val IBC_ENC_PLAIN = "ibc_enc_plain"
const val IBC_GE = "ibc_ge"
const val IBC_GS = "ibc_gs"
const val IBC_PRIVATE_KEY_ENCRYPTED = "pri_key_encrypted"
const val IBC_SIGN = "ibc_sign"
const val IBC_SIGN_PLAIN = "ibc_sign_plain"
const val IBC_VERSION = "ibc_version"
const val ID_PKC_KEY_UPLOADED = "id_pkc_pub_key_uploaded"
const val PKC_VERSION = "pkc_version"
