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
     * The action gets the encrypt private key first and the sign private key second.
     */
    fun decryptIbcPrivateKeyIfNecessary(
        action: (ibcEncryptPri: ByteArray, ibcSignPri: ByteArray) -> Pair<ByteArray, ByteArray>
    )

    fun getTeamIbcVersion(teamIbcId: String): Int
    fun getTeamIbcEncryptPriKey(teamIbcId: String): ByteArray
    fun getTeamIbcSignPriKey(teamIbcId: String): ByteArray

    /**
     * Only the two private-key getters may return null.
     */
    fun getIbcEncryptPriKeyBytes(): ByteArray?

    fun getIbcSignPriKeyBytes(): ByteArray?

    fun getIbcCenterEncryptPubKeyBytes(): ByteArray

    fun getIbcCenterSignPubKeyBytes(): ByteArray

    fun getIbcGeBytes(): ByteArray

    fun getIbcGsBytes(): ByteArray

    /**
     * Result is the encrypt key followed by the sign key, so 32 and 32 bytes give 64. The !!
     * throws if either getter returns null.
     */
    fun getPkcKeyMaterialFromIbc(): ByteArray {
        return getIbcEncryptPriKeyBytes()!! + getIbcSignPriKeyBytes()!!
    }
}
