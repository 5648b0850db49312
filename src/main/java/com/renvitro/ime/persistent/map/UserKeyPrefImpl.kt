/*
 * Keeps a user's key material and key versions in a PersistentMapStore, initialised with the given
 * migrations when the object is built. Keys are stored as Base64 strings and read back as byte
 * arrays, or as null when nothing is stored. Private keys may be stored encrypted:
 * decryptIbcPrivateKeyIfNecessary runs a caller-supplied decryption once and saves plain copies,
 * and the private-key byte getters refuse to run until then. Per-team versions and keys live under
 * entries named by a shared prefix followed by the team id.
 */
package com.renvitro.ime.persistent.map

import android.util.Base64

import com.renvitro.ime.persistent.store.PersistentMapStore

class UserKeyPrefImpl(
    override val store: PersistentMapStore,
    migrations: Array<PersistentMapStore.Migration>
) : BasePref(), UserKeyMutablePref {
    init {
        // Runs during construction, before any accessor can read or write the store.
        store.initStore(migrations)
    }

    override val prefKeyMap: Map<String, String> = super<UserKeyMutablePref>.prefKeyMap

    override val defaultValueMap: Map<String, Any?> = mapOf(
        "pkcVersion" to 1,
    )

    override var idPkcPubKeyUploaded by booleanLocalStore
    override var isIbcPrivateKeyEncrypted by booleanLocalStore
    override var ibcVersion by intLocalStore
    override var pkcVersion by intLocalStore

    // A newly stored key drops the plain copy decrypted from the one before it
    override var ibcEncryptPriKey: String
        get() = store.getString(IBC_ENC, "")
        set(value) {
            store.putString(IBC_ENC, value)
            ibcPlainEncryptPriKey = ""
        }
    override var ibcCenterEncryptPubKey by stringLocalStore
    override var ibcSignPriKey: String
        get() = store.getString(IBC_SIGN, "")
        set(value) {
            store.putString(IBC_SIGN, value)
            ibcPlainSignPriKey = ""
        }
    override var ibcCenterSignPubKey by stringLocalStore
    override var ibcGe by stringLocalStore
    override var ibcGs by stringLocalStore

    override fun getIbcEncryptPriKeyBytes(): ByteArray? {
        // Throws IllegalArgumentException while the flag is set; once it is cleared, an absent
        // plain copy makes the stored key decode as is.
        require(!isIbcPrivateKeyEncrypted)
        return ibcPlainEncryptPriKey.base64Decode()
    }

    // Falls back to the stored key while no plain copy has been saved
    private var ibcPlainEncryptPriKey: String
        get() = store.getString(IBC_ENC_PLAIN, "").ifEmpty { ibcEncryptPriKey }
        set(value) {
            store.putString(IBC_ENC_PLAIN, value)
        }

    override fun getIbcCenterEncryptPubKeyBytes(): ByteArray? {
        return ibcCenterEncryptPubKey.base64Decode()
    }

    override fun getIbcSignPriKeyBytes(): ByteArray? {
        require(!isIbcPrivateKeyEncrypted)
        return ibcPlainSignPriKey.base64Decode()
    }

    // Falls back to the stored key while no plain copy has been saved
    private var ibcPlainSignPriKey: String
        get() = store.getString(IBC_SIGN_PLAIN, "").ifEmpty { ibcSignPriKey }
        set(value) {
            store.putString(IBC_SIGN_PLAIN, value)
        }

    override fun getIbcCenterSignPubKeyBytes(): ByteArray? {
        return ibcCenterSignPubKey.base64Decode()
    }

    override fun getIbcGeBytes(): ByteArray? {
        return ibcGe.base64Decode()
    }

    override fun getIbcGsBytes(): ByteArray? {
        return ibcGs.base64Decode()
    }

    private fun String?.base64Decode(): ByteArray? {
        // A null or empty string yields null rather than an empty array, and malformed Base64
        // makes Base64.decode throw IllegalArgumentException.
        return if (isNullOrEmpty()) null else Base64.decode(this, Base64.NO_WRAP)
    }

    private fun ByteArray.encodeToBase64(): String {
        return Base64.encodeToString(this, Base64.NO_WRAP)
    }

    override fun setTeamIbcVersion(teamIbcId: String, version: Int) {
        // Team id "a7" gives the entry named IBC_VERSION followed by "a7".
        var teamIbcVersion by dynamicIntLocalStore(store) { "$IBC_VERSION$teamIbcId" }
        teamIbcVersion = version
    }

    override fun setTeamIbcEncryptPriKey(teamIbcId: String, key: String) {
        // This uses the same prefix as ibcEncryptPriKey, but unlike that setter it clears no plain
        // copy.
        var teamIbcEncryptPriKey by dynamicStringLocalStore(store) { "$IBC_ENC$teamIbcId" }
        teamIbcEncryptPriKey = key
    }

    override fun setTeamIbcSignPriKey(teamIbcId: String, key: String) {
        var teamIbcEncryptPriKey by dynamicStringLocalStore(store) { "$IBC_SIGN$teamIbcId" }
        teamIbcEncryptPriKey = key
    }

    override fun getTeamIbcVersion(teamIbcId: String): Int {
        val teamIbcVersion by dynamicIntLocalStore(store) { "$IBC_VERSION$teamIbcId" }
        return teamIbcVersion
    }

    override fun getTeamIbcEncryptPriKey(teamIbcId: String): ByteArray? {
        val teamIbcEncryptPriKey by dynamicStringLocalStore(store) { "$IBC_ENC$teamIbcId" }
        // Team keys are decoded directly, with no check of isIbcPrivateKeyEncrypted.
        return teamIbcEncryptPriKey.base64Decode()
    }

    override fun getTeamIbcSignPriKey(teamIbcId: String): ByteArray? {
        val teamIbcSignPriKey by dynamicStringLocalStore(store) { "$IBC_SIGN$teamIbcId" }
        return teamIbcSignPriKey.base64Decode()
    }

    override fun decryptIbcPrivateKeyIfNecessary(
        action: (encryptKey: ByteArray, signKey: ByteArray) -> Pair<ByteArray, ByteArray>
    ) {
        // Does nothing once the flag is false, so repeated calls run action only once.
        if (isIbcPrivateKeyEncrypted) {
            // The !! throws NullPointerException if either stored key is empty.
            val encryptKey = ibcEncryptPriKey.base64Decode()!!
            val signKey = ibcSignPriKey.base64Decode()!!
            val (e, s) = action(encryptKey, signKey)
            // Both plain copies are saved before the flag is cleared, so if action throws, nothing
            // is saved and the flag stays set.
            ibcPlainEncryptPriKey = e.encodeToBase64()
            ibcPlainSignPriKey = s.encodeToBase64()
            isIbcPrivateKeyEncrypted = false
        }
    }

}
