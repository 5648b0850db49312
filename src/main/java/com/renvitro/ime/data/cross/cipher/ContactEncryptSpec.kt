package com.renvitro.ime.data.cross.cipher

data class ContactEncryptSpec(
    val userId: String,
    val pubKey: String,
    override val version: Int,
    override val strategy: CipherStrategy,
    override val symmetricCipher: SymmetricCipher
) : EncryptSpec {

    override val id: String get() = userId

    override val key: String get() = pubKey

    /**
     * The contact's version is kept, while group id, key and version come from the
     * group spec. This throws unless strategy is IBC, PKC or PKE_IBS.
     */
    fun toTeamEncryptSpec(groupEncryptSpec: GroupEncryptSpec): TeamContactEncryptSpec {
        return TeamContactEncryptSpec(
            userId = userId,
            pubKey = pubKey,
            version = version,
            groupKey = groupEncryptSpec.groupKey,
            groupId = groupEncryptSpec.groupId,
            groupVersion = groupEncryptSpec.version,
            symmetricCipher = symmetricCipher,
            strategy = strategy.toTeamStrategy()
        )
    }
}
