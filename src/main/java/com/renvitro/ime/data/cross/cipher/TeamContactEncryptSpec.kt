package com.renvitro.ime.data.cross.cipher

/**
 * 团队成员的密钥
 *
 * @property userId 用户id
 * @property pubKey 用户公钥
 * @property version 用户版本号
 * @property groupId 群id
 * @property groupKey 群密钥
 * @property groupVersion 群版本号
 *
 */
data class TeamContactEncryptSpec(
    val userId: String,
    val pubKey: String,
    override val version: Int,
    val groupId: String,
    val groupKey: String,
    val groupVersion: Int,
    override val strategy: CipherStrategy,
    override val symmetricCipher: SymmetricCipher
) : EncryptSpec {

    /**
     * Reading id always throws IllegalStateException; use userId or groupId instead.
     */
    override val id: String
        get() = error("cannot get id in TeamContactEncryptSpec")
    /**
     * Reading key always throws; the keys are pubKey and groupKey.
     */
    override val key: String
        get() = error("cannot get key in TeamContactEncryptSpec")
}
