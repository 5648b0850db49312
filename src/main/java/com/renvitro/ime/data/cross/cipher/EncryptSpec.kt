/*
 * Common view of contact and group encryption settings. cipherSuite joins the strategy name and
 * cipher name, for example "GROUP:PFV_SM4/CTR/NoPadding".
 */
package com.renvitro.ime.data.cross.cipher

sealed interface EncryptSpec {

    val strategy: CipherStrategy

    val symmetricCipher: SymmetricCipher

    val version: Int

    val id: String

    val key: String

    val cipherSuite: String get() = strategy.strategyName + "_" + symmetricCipher.name

    fun getSignKeyOrNull(): String? = try {
        key
    } catch (e: Exception) {
        null
    }
}
