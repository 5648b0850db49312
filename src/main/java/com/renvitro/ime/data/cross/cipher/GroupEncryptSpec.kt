/*
 * Encryption settings for a group, defaulting to PFV and SM4_CTR. id and key are set once from
 * groupId and groupKey.
 */
package com.renvitro.ime.data.cross.cipher

data class GroupEncryptSpec(
    val groupId: String,
    val groupKey: String,
    override val version: Int,
    override val strategy: CipherStrategy = CipherStrategy.PFV,
    override val symmetricCipher: SymmetricCipher = DEFAULT_SYMMETRIC_CIPHER,
) : EncryptSpec {

    override val id: String = groupId

    override val key: String = groupKey
}
