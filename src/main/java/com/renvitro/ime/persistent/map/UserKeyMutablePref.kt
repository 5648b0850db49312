/*
 * Writable side of UserKeyPref: each key property becomes a var, team values gain setters, and
 * prefKeyMap gives every property its storage key string.
 */
package com.renvitro.ime.persistent.map

interface UserKeyMutablePref :
    UserKeyPref,
    PrefKeyProvider {
    /**
     * Keys match the property names verbatim; ibcEncryptPriKey, for example, maps to ibc_enc, the
     * same string as IBC_ENC.
     */
    override val prefKeyMap: Map<String, String>
        get() = mapOf(
            "ibcVersion" to "ibc_version",
            "pkcVersion" to "pkc_version",
            "ibcEncryptPriKey" to "ibc_enc",
            "ibcCenterEncryptPubKey" to "ibc_center_enc",
            "ibcSignPriKey" to "ibc_sign",
            "ibcCenterSignPubKey" to "ibc_center_sign",
            "ibcGe" to "ibc_ge",
            "ibcGs" to "ibc_gs",
            "idPkcPubKeyUploaded" to "id_pkc_pub_key_uploaded",
            "isIbcPrivateKeyEncrypted" to "pri_key_encrypted"
        )

    override var ibcVersion: Int
    override var pkcVersion: Int
    override var ibcEncryptPriKey: String
    override var ibcCenterEncryptPubKey: String
    override var ibcSignPriKey: String
    override var ibcCenterSignPubKey: String
    override var ibcGe: String
    override var ibcGs: String
    override var idPkcPubKeyUploaded: Boolean
    override var isIbcPrivateKeyEncrypted: Boolean

    /**
     * Team setters take the key as a String, while the matching UserKeyPref getters return it as
     * nullable bytes.
     */
    fun setTeamIbcVersion(teamIbcId: String, version: Int)

    fun setTeamIbcEncryptPriKey(teamIbcId: String, key: String)

    fun setTeamIbcSignPriKey(teamIbcId: String, key: String)
}
